/*
 * Extension that clears the saved account, then drops the loading state and redraws the list if
 * the fragment is still attached.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.settings.SavedAccount

internal suspend fun UserAuthDialogFragment.refreshAccount(context: Context, account: SavedAccount) {
    UserSessionRepository(context).delayedClearUser(account)
    loading = false
    if (isAdded) {
        refresh()
    }
}
