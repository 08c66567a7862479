package com.tm.rentedex.user

import android.widget.Toast
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Submits the email the user entered and shows the outcome:
 *  the code step when a confirmation is pending, otherwise an error
 */
internal suspend fun LoginFragment.emailRequestCoroutine(email: String) {
    // The finally block clears the loading state on every exit: the early return, any result
    // branch, an exception or cancellation.
    try {
        // 0. Nothing more to do if the input has already been handled
        if (loginByPhone(email)) {
            return
        }
        // 1. Ask for an email confirmation to be sent to the email address provided
        val result = withContext(Dispatchers.IO) {
            // Only the request runs on the IO dispatcher. Dialogs, toasts and the step change
            // below run after it returns to the caller's context.
            (authViewModel.value as UserAuthRepository).requestConfirmation(email)
        }
        // Phone results need no handling on this email path, so their branches are empty and only
        // the loading state is reset.
        when (result) {
            is EmailPending -> {
                // 2. Remember the pending confirmation and move the user on to where they
                // can enter a code
                (settingsViewModel.value as SettingsStore).saveEmailConfirmation(
                    fullEmail = result.email,
                    confirmationId = result.confirmationId
                )
                (activity as? UserAuthActivity)?.showStep(
                    labelRes = R.string.check_code,
                    newFragment = AuthFragmentFactory(result.email, 0),
                )
            }

            is PhoneResult.Rejected -> {
                // Show the server-supplied error
                AlertDialogBuilder(requireContext())
                    .setTitle(R.string.login_error)
                    .setMessage(result.message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }

            // A rejection without a message gets a toast, since there is nothing to put in a
            // dialog.
            PhoneResult.ErrorNoMessage -> {
                // No message to show, surface a generic toast
                Toast.makeText(requireContext(), R.string.login_error, Toast.LENGTH_LONG).show()
            }

            is PhoneResult.PhoneManual -> {
            }
            is PhoneCodePending -> {
            }
        }
    } finally {
        isLoading = false
        setLoading(false)
    }
}
