/*
 * Runs the follow-up after a saved account is picked in the auth dialog: it requests the profile
 * with that account's authorization header, and the ApiResult decides what happens next. On
 * success the login and profile are stored, actionDone is set, and the dialog either notifies its
 * host, opens MainActivity or refreshes the profile screen, depending on getOrigin, before
 * dismissing. On Unauthorized or a failure it clears loading, redraws the list and returns without
 * dismissing.
 */
package com.tm.rentedex.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.MainActivity
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.settings.SettingsStore

internal suspend fun UserAuthDialogFragment.handleAccountAction(
    context: Context,
    account: SavedAccount
) {
    // The request is built from the saved account's header alone, so no password is involved here.
    val result = UserProfileRepository(context)
        .runOnIo(account.authorizationHeader())
    when (result) {
        is ApiResult.Success -> {
            // Only on success are the username, token type, access token and returned profile JSON
            // persisted.
            UserSessionRepository(context).storeLoginWithProfile(
                identifier = account.username,
                tokenType = account.tokenType,
                bearer = account.accessToken,
                profile = result.json
            )
        }
        ApiResult.Unauthorized -> {
            val appContext = context.applicationContext
            val settings = SettingsStore(appContext)
            ApiRepository(appContext, settings)
            appContext.applicationContext
            val username = account.username
            // A blank username never reaches expireSession.
            if (username.isNotBlank()) {
                settings.expireSession(username)
            }
            // Cleared before refresh, because refresh reads loading to hide the progress bar and
            // re-enable the add-login button.
            loading = false
            // The call above suspends, so the fragment may be detached by now; refresh uses
            // requireContext, which throws when detached.
            if (isAdded) {
                refresh()
                RentedexUtil.startUserAuth(context, getOrigin(), account.username)
            }
            // Returning skips actionDone and dismiss, so the dialog stays open and reports false
            // if closed later.
            return
        }
        is FailedResult -> {
            loading = false
            if (isAdded) {
                refresh()
                ProfileFetchErrorToast.show(context, result)
            }
            return
        }
    }

    // Set before dismiss so that onDismiss passes true to onResult.
    actionDone = true
    if (isAdded) {
        when (getOrigin()) {
            // The host is told only if it implements ActionCallback.
            AccountOrigin.StayOnScreen -> {
                (activity as? ActionCallback)?.onComplete()
            }
            AccountOrigin.GoToHome -> {
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes
                // activities above it, instead of stacking a new copy.
                val intent = Intent(context, MainActivity::class.java)
                    .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                // Android needs NEW_TASK when startActivity is called from a non-Activity context.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            AccountOrigin.ReturnToProfile -> {
                val mainInstance = MainActivity.instance
                AccountUiRefresher.refreshMainScreen()
                val settingsActivity = activity as? ProfileAndSettingsActivity
                if (settingsActivity != null) {
                    // For a destroyed settings activity even the pending flag stays unset.
                    if (!settingsActivity.isDestroyed) {
                        ProfileAndSettingsActivity.refreshPending = true
                        // Without a binding, only the pending flag records the refresh.
                        if (settingsActivity.binding != null) {
                            settingsActivity.refreshProfile()
                            settingsActivity.updateEventsBadge()
                            settingsActivity.updateUnreadBadge()
                            settingsActivity.refreshFeeds()
                        }
                    }
                } else {
                    // Any other host only raises the shared flag.
                    ProfileAndSettingsActivity.refreshPending = true
                }
            }
        }
    }
    dismiss()
}
