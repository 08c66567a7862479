/*
 * Runs the phone sign-in step for LoginFragment: a stored account is tried first, otherwise a
 * confirmation code is requested off the main thread and the result picks the next screen, a
 * dialog or a toast. The loading state is reset on every exit.
 */
package com.tm.rentedex.user

import android.widget.Toast
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sms.SmsClient

internal class PhoneVerifyContinuation(
    private val fragment: LoginFragment,
    private val phone: String,
) {
    suspend operator fun invoke() {
        try {
            // The saved-account lookup uses the phone with the fixed prefix 993 while the code
            // request below sends the bare number; returning here still runs the finally block.
            if (fragment.loginByPhone("993$phone")) return

            SmsClient.start(fragment.requireContext())
            val repository = fragment.authViewModel.value as UserAuthRepository
            // The request runs on the IO dispatcher; an EmailPending result falls through with
            // nothing shown.
            when (val result = withContext(Dispatchers.IO) {
                repository.sendPhoneCodeRequest(phone)
            }) {
                is PhoneResult.PhoneManual -> {
                    (fragment.settingsViewModel.value as SettingsStore).saveManualConfirmation(
                        result.signPhone,
                        result.confirmedPhone,
                        result.manual,
                        result.confirmationId,
                        result.confirmationCode
                    )
                    (fragment.activity as? UserAuthActivity)?.showStep(
                        R.string.confirmation) { ConfirmationFragment() }
                }

                is PhoneCodePending -> {
                    (fragment.settingsViewModel.value as SettingsStore).savePhoneConfirmation(
                        result.signPhone,
                        result.confirmationId
                    )
                    (fragment.activity as? UserAuthActivity)?.showStep(
                        R.string.confirmation,
                        AuthFragmentFactory(result.signPhone, 1)
                    )
                }

                is PhoneResult.Rejected -> {
                    val builder = AlertDialogBuilder(fragment.requireContext())
                    builder.setTitle(R.string.error_generic)
                    // Shows the rejection's own message under a generic error title, with no
                    // action on OK.
                    builder.params.message = result.message
                    builder.setPositiveButton(R.string.ok, null).show()
                }

                PhoneResult.ErrorNoMessage -> {
                    Toast.makeText(fragment.requireContext(), R.string.error_generic, Toast.LENGTH_LONG).show()
                }

                is EmailPending -> {}
            }
        } finally {
            // Resets both the flag and the views even when the request throws, so the screen
            // cannot stay disabled.
            fragment.isLoading = false
            fragment.setLoading(false)
        }
    }
}
