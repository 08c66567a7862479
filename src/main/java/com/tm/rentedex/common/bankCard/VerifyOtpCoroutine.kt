/*
 * Runs as the suspend block of a launch. It waits for the bank's answer to the code. Then, only
 * while the dialog is still attached, it enables submit again and shows one message whose confirm
 * action goes on through BankCardSupplier.
 */
package com.tm.rentedex.common.bankCard

import com.tm.rentedex.R
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the SMS [code] of the card check [manager] to the bank and shows the bank's answer in
 * [dialog]; a payment made or a failure that ends the check closes the step once the answer is
 * confirmed. [continuation] is unused.
 */
class VerifyOtpCoroutine internal constructor(
    private val manager: BankCardManager,
    private val context: CardOtpContext,
    private val code: String,
    private val dialog: OtpDialogFragment,
    private val continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = SubmitPasswordContinuation(manager.paymentClient, context, code)()
        // The wait can outlast the dialog; once the dialog is detached, none of its views is
        // touched.
        if (!dialog.isAdded) return
        dialog.submitButton?.isEnabled = true
        val helper = dialog.dialogHelper
        when (result) {
            is Success -> helper.showMessage(true, R.string.card_payment_done, result.description) {
                BankCardSupplier(dialog, 1).invoke()
            }
            is CardFailure -> helper.showMessage(false, R.string.error, dialog.getString(result.messageRes)) {
                // A failure that is not terminal leaves the step open after its message, with
                // submit enabled again for another code.
                if (result.terminal) BankCardSupplier(dialog, 2).invoke()
            }
            else -> helper.showMessage(false, R.string.error, dialog.getString(R.string.pay_error_generic)) {
                BankCardSupplier(dialog, 2).invoke()
            }
        }
    }
}
