/*
 * Checks the current session for the devices screen and turns the outcome into UI. A removed
 * session refreshes the main screen, then either offers the remaining saved accounts or closes the
 * screen. A refusal shows a dialog, and a network failure shows a toast.
 */
package com.tm.rentedex.user

import android.widget.Toast
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import dialogs.AlertDialogBuilder
import app.util.AppHelpers

suspend fun UserDevicesActivity.confirmResult() {
    when (val outcome = UserSessionRepository(this).checkSession()) {
        is DeletedOutcome -> {
            Toast.makeText(this, R.string.forgot_password_success, Toast.LENGTH_LONG).show()
            MainActivity.instance.updateUI()
            // While other accounts remain, the screen stays open and the saved-account picker lets
            // the user choose one. Its result goes to UserDevicesResultHandler with code 1.
            if (outcome.othersRemain) {
                setLoading(false)
                AppHelpers.showSavedAccounts(this, AccountOrigin.ReturnToProfile) { UserDevicesResultHandler(this, 1)(it) }
            } else {
                finish()
            }
        }
        is RefusedResult -> {
            // Both failure branches return before touching views if the activity was destroyed
            // while the check was suspended.
            if (isDestroyed) return
            setLoading(false)
            val builder = AlertDialogBuilder(this)
            builder.setTitle(R.string.dialog_account_remove)
            // A null message falls back to the generic retry text, so the dialog is never empty.
            builder.setMessage(outcome.message ?: getString(R.string.error_retry))
            builder.setPositiveButton(R.string.action_ok, null).show()
        }
        NetworkFailure -> {
            if (isDestroyed) return
            setLoading(false)
            Toast.makeText(this, R.string.error_retry, Toast.LENGTH_LONG).show()
        }
    }
}
