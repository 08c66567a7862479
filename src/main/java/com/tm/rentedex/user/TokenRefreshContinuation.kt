/*
 * Same logoutSessions call as AccountSyncContinuation, on the IO dispatcher with logoutFromAll
 * false, but taking token and header directly.
 */
package com.tm.rentedex.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TokenRefreshContinuation(
    private val repository: UserSessionRepository,
    private val accessToken: String,
    private val authHeader: String,
) {
    suspend operator fun invoke(): ApprovalState =
        withContext(Dispatchers.IO) {
            repository.remote.logoutSessions(accessToken, authHeader, logoutFromAll = false)
        }
}
