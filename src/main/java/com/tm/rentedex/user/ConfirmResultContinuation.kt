package com.tm.rentedex.user

import android.widget.Toast
import app.util.AppHelpers

internal suspend fun UserDevicesActivity.signOutAllDevices() {
    when (val result = UserSessionRepository(this).refreshAccount(true)) {
        is DroppedResult -> {
            val message = result.deviceCount
            if (message != null) {
                Toast.makeText(this, getString(2131952247, message), Toast.LENGTH_LONG).show()
            }
            AccountUiRefresher.refreshMainScreen()
            // With a prompt, the activity closes only after the dialog action; otherwise it closes
            // at once.
            if (result.othersRemain) {
                setLoading(false)
                AppHelpers.showSavedAccounts(this, AccountOrigin.ReturnToProfile) { finish() }
            } else {
                finish()
            }
        }
        UserEvent.Idle -> {
            Toast.makeText(this, 2131952114, Toast.LENGTH_LONG).show()
            // The activity may be gone after the failed call, so only a live one resets loading.
            if (!isDestroyed) {
                setLoading(false)
            }
        }
    }
}
