/*
 * Handles the reply to an add-phone request. It first clears the verifying flag, then acts on the
 * result only if the same field still has focus and still shows the requested phone. A CodeSent
 * result puts the field's validator input into code-entry mode, with a length limit, a hint and a
 * resend timer, and then replays any pending code. Other results either finish adding the phone or
 * show an error.
 */
package com.tm.rentedex.myProducts.common.form

import android.os.SystemClock
import android.text.InputFilter
import androidx.core.view.isGone
import com.tm.rentedex.R
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.user.AlreadyConfirmed
import com.tm.rentedex.user.AuthRejected
import com.tm.rentedex.user.AuthSuccess
import com.tm.rentedex.user.CodeSent
import com.tm.rentedex.user.EmptyResult
import com.tm.rentedex.user.PhoneNumbers

internal class VerifyPhoneContinuation(
    private val owner: PhoneFieldController,
    private val phone: String,
    private val field: FormField,
    private val subscriber: String,
) {

    suspend fun execute() {
        val result = owner.repository.addPhone(phone)
        // The flag and buttons are restored before the staleness check, so they recover even when
        // the result is dropped.
        owner.verifying = false
        owner.updateButtons(field)
        if (owner.focusedField !== field || field.displayText != phone) return
        when (result) {
            is AlreadyConfirmed -> owner.onPhoneAdded(subscriber)
            is CodeSent -> {
                val normalizedNumber = PhoneInputFormatter.normalizePhone(field.editText.text)
                // The displayed form is rebuilt from the typed digits; if the user changed the
                // number while waiting, the result is ignored.
                val currentNumber = "+993" + normalizedNumber
                if (owner.focusedField !== field || field.displayText != currentNumber) {
                    return
                }
                val confirmedNumber = result.phoneNumber.ifBlank { null }?.let(PhoneInputFormatter::normalizePhone)
                // When the server reports a different number from the one typed, the field is
                // reset instead of entering code mode; a blank reported number skips this check.
                if (!confirmedNumber.isNullOrEmpty() && confirmedNumber != normalizedNumber) {
                    owner.resetField(field)
                    owner.refreshFieldState(field)
                    return
                }
                field.lastValue = result.confirmationId
                field.maxLength = result.codeLength
                val binding = field.validator
                binding.editText.apply {
                    // ignoreEdits is raised around clear() so the code watcher ignores the
                    // programmatic clear.
                    owner.ignoreEdits = true
                    text?.clear()
                    filters = arrayOf(InputFilter.LengthFilter(field.maxLength))
                    owner.ignoreEdits = false
                }
                binding.errorView.isGone = true
                binding.hintView.text = field.editText.context.getString(
                    R.string.fill_code_sent_to,
                    PhoneNumbers.normalizePhone(field.displayText) ?: currentNumber,
                )
                owner.refreshFieldState(field)
                // A negative resendAfterSeconds counts as 0; a value of 60 puts the deadline 60000
                // ms ahead on the elapsed-realtime clock, which wall-clock changes do not affect.
                owner.resendDeadline = SystemClock.elapsedRealtime() +
                    (result.resendAfterSeconds.takeIf { it >= 0 } ?: 0) * 1000L
                owner.tickResendTimer()
                binding.editText.requestFocus()
                // A code captured before the field entered code mode is applied now, together with
                // the current number.
                owner.pendingCodeText?.let { code -> owner.applyPendingCode(field, currentNumber, code) }
            }
            is AuthRejected -> owner.showError(field, result.reason)
            // This EmptyResult is the one imported from the user package; it and AuthSuccess both
            // show an error without a reason.
            EmptyResult, is AuthSuccess -> owner.showError(field, null)
        }
    }
}
