/*
 * Routes one click to the screen behind it by its kind number, casting the owner to the type that
 * kind expects; a mismatched owner makes the cast throw ClassCastException. Kinds 1 and 5, and any
 * number without its own branch, finish the owner as an activity. The resend branch runs the code
 * request on the IO dispatcher, then returns to the fragment's view-lifecycle scope to update the
 * screen.
 */
package com.tm.rentedex.notification

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.AccountStatusFragment
import com.tm.rentedex.user.CodeInputFragment
import com.tm.rentedex.user.PhoneCodePending
import com.tm.rentedex.user.PhoneConfirmationFragment
import com.tm.rentedex.user.UserAuthActivity
import com.tm.rentedex.user.clearConfirmation
import com.tm.rentedex.user.savePhoneConfirmation
import com.tm.rentedex.user.sendPhoneCodeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The close buttons of several screens; [kind] picks what [owner] is: 1 the payment history and 5
 * the reviews screen (the activity finishes), 2 the popup ad (the dialog is dismissed); 7 the
 * e-mail code's back link, 8 the SMS code's resend link and 9 the QR screen's try-again button.
 */
class ClickDispatcher(private val kind: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> (owner as DialogFragment).dismiss()
            7 -> {
                // Back to the sign-in step with this e-mail filled in; the pending code is dropped.
                val fragment = owner as CodeInputFragment
                (fragment.pendingPayload as SettingsStore).clearConfirmation()
                (fragment.activity as? UserAuthActivity)?.showAccountPrompt(email = fragment.requireArguments().getString("email") ?: "")
            }
            8 -> {
                // Resend: a new code for the same number; its send time starts the lock again.
                val fragment = owner as PhoneConfirmationFragment
                // Ignores taps while a request runs or while the resend lock is on, so one code
                // goes out per tap.
                if (fragment.submitting || !fragment.resendEnabled) return
                fragment.submitting = true
                fragment.setLoading(true)
                val rawPhone = fragment.requireArguments().getString("phone").orEmpty()
                val repository = fragment.viewModelLazy.value
                // Tied to the view's lifecycle, so the work is cancelled with the view before any
                // update below runs.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The number is sent with a leading "993" removed; a number without it is sent
                    // as it is.
                    val result = withContext(Dispatchers.IO) { repository.sendPhoneCodeRequest(rawPhone.removePrefix("993")) }
                    fragment.submitting = false
                    fragment.setLoading(false)
                    // Only a pending code is saved and restarts the timer; any other result leaves
                    // the old confirmation and shows a toast.
                    if (result is PhoneCodePending) {
                        fragment.settingsLazy.value.savePhoneConfirmation(result.signPhone, result.confirmationId)
                        fragment.startResendTimer()
                    } else {
                        Toast.makeText(fragment.requireContext(), R.string.error_generic, Toast.LENGTH_LONG).show()
                    }
                }
            }
            9 -> (owner as AccountStatusFragment).viewModel.requestScan()
            else -> (owner as Activity).finish()
        }
    }
}
