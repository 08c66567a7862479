package com.tm.rentedex.user

import com.tm.rentedex.notification.DeviceSyncScheduler
internal suspend fun UserSessionRepository.loginCoroutine(
    username: String,
    tokenType: String,
    accessToken: String,
) {
    // 0. Check whether another user was signed in before, then store the new credentials
    val switched = clearIfDifferentUser(this, username)
    // Credentials are saved before the profile fetch because that fetch reads its auth header from
    // settings. A blank token type is stored as "Bearer".
    settings.saveLogin(
        username,
        tokenType.ifBlank { "Bearer" },
        accessToken,
    )

    // Pull in the user's profile; if that fails, drop the stored profile and go on anyway
    when (val profile = syncScheduler.runOnIo(settings.getAuthHeader().orEmpty())) {
        is SyncResult.Success -> settings.applyProfileJson(profile.json)
        // On an unauthorized or failed fetch, the stored profile is cleared and the login still
        // completes.
        SyncResult.Unauthorized, is SyncResult.FailedResult -> settings.clearProfile()
    }
    // Listeners are notified once, after the profile has been applied or cleared.
    settings.notifyChanged()

    // A different user signed in: let the repository know
    if (switched) {
        repository.onUserChanged(username)
    }
    resetSyncState(this)
    DeviceSyncScheduler.syncNow(appContext)
}
