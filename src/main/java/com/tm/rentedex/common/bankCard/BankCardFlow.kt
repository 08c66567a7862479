/*
 * The dialog is dismissed only while it is added, and the shared check is cleared either way, so
 * the next card picked starts afresh.
 */
package com.tm.rentedex.common.bankCard

import androidx.fragment.app.DialogFragment

/** Ends the bank card check. */
object BankCardFlow {

    /**
     * Closes [dialog] (the card or the code step) and ends the card session; [success] tells
     * whether the bank accepted the card.
     */
    @JvmStatic
    fun finish(dialog: DialogFragment, success: Boolean) {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        BankCardManager.instance = null
    }
}
