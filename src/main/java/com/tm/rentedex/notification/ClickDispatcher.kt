package com.tm.rentedex.notification

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The close buttons of several screens; [kind] picks what [owner] is: 1 the payment history and 5
 * the reviews screen (the activity finishes), 2 the popup ad (the dialog is dismissed).
 */
class ClickDispatcher(private val kind: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> (owner as DialogFragment).dismiss()
            else -> (owner as Activity).finish()
        }
    }
}
