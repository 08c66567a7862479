/*
 * A closing callback for the saved-accounts dialog that reopens or closes the listing form,
 * depending on the dialog's outcome.
 */
package com.tm.rentedex.myProducts.common.detail

import android.app.Activity

/**
 * What a listing form does when the saved-accounts dialog, shown to a user who may not publish
 * yet, closes ([kind] 24, the only one the forms use): once an account was chosen the form starts
 * again and checks the account anew; otherwise it closes. (DispatchLambda's case 24 is the same
 * callback; that merged class stays out of the build.)
 */
class DetailCallbacks(val kind: Int, val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(actionDone: Boolean) {
        // A finishing or destroyed form is left alone.
        if (activity.isFinishing || activity.isDestroyed) return
        // recreate rebuilds the same form from scratch, so its setup runs again with the chosen
        // account.
        if (actionDone) activity.recreate() else activity.finish()
    }
}
