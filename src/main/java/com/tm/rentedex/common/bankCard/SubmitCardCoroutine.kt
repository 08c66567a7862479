/*
 * Sends the session's payment, client, card options and the typed CVC through
 * CardRedirectContinuation and suspends until it returns. It then updates the verification dialog:
 * an OtpRequired outcome stores its context on the session and opens OtpDialogFragment, while a
 * CardFailure shows an error whose callback dismisses the dialog.
 */
package com.tm.rentedex.common.bankCard

import com.tm.rentedex.R

class SubmitCardCoroutine(
    private val fragment: CardVerificationFragment,
    private val cache: BankCardManager,
    private val cvcCode: String
) {

    suspend fun submit() {
        val client = cache.paymentClient

        // ارسال به لایه شبکه
        val outcome = CardRedirectContinuation(cache.payment, client, cache.options, cvcCode)()


        // بازگشت به Main
        if (!fragment.isAdded) return
        // This line runs only while the fragment is still attached, since the network call can
        // outlast it.
        fragment.confirmButton?.isEnabled = true

        when (outcome) {

            /* ---------- موفقیت: رفتن به مرحله OTP ---------- */
            is OtpRequired -> {
                cache.otpContext = outcome.context
                fragment.viewModelLazy.value.cancel()
                // This flag is set before the show call so that CardVerificationFragment.onDismiss
                // keeps the session for the OTP dialog.
                fragment.verificationShown = true
                OtpDialogFragment()
                    .show(fragment.parentFragmentManager, "sms_code_verification_fragment")
            }

            is CardFailure -> {
                val message = fragment.getString(outcome.messageRes)
                fragment.viewModelLazy.value.showMessage(
                    false,
                    R.string.error,
                    message
                ) { fragment.dismiss() }
            }
        }
    }
}
