/*
 * Refreshes the account through UserSessionRepository without forcing it. If the activity is still
 * alive and bound, the loading bar is hidden. A DroppedResult then updates the main and profile
 * screens and may reopen the saved-accounts list.
 */
package com.tm.rentedex.settings

import android.view.View
import android.widget.Toast
import com.tm.rentedex.user.AccountUiRefresher
import com.tm.rentedex.R
import com.tm.rentedex.user.AccountOrigin
import com.tm.rentedex.user.DroppedResult
import com.tm.rentedex.user.UserSessionRepository
import app.util.AppHelpers

suspend fun profileActionCoroutine(activity: ProfileAndSettingsActivity) {
    val event = UserSessionRepository(activity).refreshAccount(false)
    if (activity.isDestroyed || !activity.hasBinding) return
    activity.binding.loadingBar.visibility = View.GONE
    if (event is DroppedResult) {
        if (event.deviceCount != null) {
            Toast.makeText(activity, activity.getString(R.string.message_session_expired_multiple_accounts, event.deviceCount), Toast.LENGTH_LONG).show()
        }
        AccountUiRefresher.refreshMainScreen()
        activity.refreshProfile()
        // The saved-accounts list appears only when othersRemain is true. The toast appears only
        // when deviceCount is non-null.
        if (event.othersRemain) {
            AppHelpers.showSavedAccounts(activity, AccountOrigin.ReturnToProfile, null)
        }
    }
}
