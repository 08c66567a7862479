/*
 * Wraps one remote logoutSessions call for a saved account, run on the IO dispatcher with
 * logoutFromAll false, and hands its ApprovalState back to the suspending caller.
 */
package com.tm.rentedex.user

import com.tm.rentedex.settings.SavedAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AccountSyncContinuation(
    private val repository: UserSessionRepository,
    private val account: SavedAccount,
) {
    suspend operator fun invoke(): ApprovalState =
        withContext(Dispatchers.IO) {
            repository.remote.logoutSessions(
                account.accessToken,
                account.authorizationHeader(),
                logoutFromAll = false
            )
        }
}
