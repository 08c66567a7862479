/*
 * Calls refreshAccount(true) on a new UserSessionRepository and handles the two outcomes:
 * DroppedResult toasts any device count and refreshes the main screen, while Idle shows a generic
 * error.
 */
package com.tm.rentedex.user

import android.widget.Toast
import app.util.AppHelpers
import com.tm.rentedex.R

internal suspend fun UserDevicesActivity.signOutAllDevices() {
    when (val result = UserSessionRepository(this).refreshAccount(true)) {
        is DroppedResult -> {
            val message = result.deviceCount
            if (message != null) {
                Toast.makeText(this, getString(R.string.logout_devices_count, message), Toast.LENGTH_LONG).show()
            }
            AccountUiRefresher.refreshMainScreen()
            // With other accounts remaining, loading is cleared and saved accounts are shown, and
            // finish runs from the callback passed to showSavedAccounts.
            if (result.othersRemain) {
                setLoading(false)
                AppHelpers.showSavedAccounts(this, AccountOrigin.ReturnToProfile) { finish() }
            } else {
                finish()
            }
        }
        UserEvent.Idle -> {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            if (!isDestroyed) {
                setLoading(false)
            }
        }
    }
}
