package com.tm.rentedex.myProducts.common.detail

import android.app.Activity

/**
 * What a listing form does when the saved-accounts dialog, shown to a user who may not publish
 * yet, closes ([kind] 24, the only one the forms use): once an account was chosen the form starts
 * again and checks the account anew; otherwise it closes.
 */
class DetailCallbacks(val kind: Int, val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(actionDone: Boolean) {
        if (actionDone) activity.recreate() else activity.finish()
    }
}
