package com.google.android.gms.internal.mlkit_code_scanner

import androidx.fragment.app.DialogFragment
import com.tm.rentedex.common.bankCard.BankCardManager

/** Ends the bank card check. */
object P {

    /**
     * Closes [dialog] (the card or the code step) and ends the card session; [success] tells
     * whether the bank accepted the card.
     */
    @JvmStatic
    fun c(dialog: DialogFragment, success: Boolean) {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        BankCardManager.instance = null
    }
}
