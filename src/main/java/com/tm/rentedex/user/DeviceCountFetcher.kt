/*
 * Asks the server for a device count tied to a token id by posting the id through the repository's
 * logout call with its retry. The result is DeviceCountUnavailable when the id or stored auth
 * header is blank, the call yields nothing, or status is not true.
 */
package com.tm.rentedex.user

import org.json.JSONObject

internal class DeviceCountFetcher(
    /** The token id to check. */
    private val tokenId: String,
    private val repository: SessionRepository,
) {
    suspend operator fun invoke(): ApprovalState {
        if (tokenId.isBlank()) return DeviceCountUnavailable
        val authHeader = repository.prefs.getAuthHeader()
        if (authHeader.isNullOrBlank()) return DeviceCountUnavailable

        val attempt = JSONObject().put("tokenId", tokenId)
        val response = repository.logoutWithRetry(attempt)
        if (response == null || !response.optBoolean("status", false)) {
            return DeviceCountUnavailable
        }

        val devCount = SessionRepository
            .optStringOrNull("devCount", response)
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        // On success devCount can still be null when the field is absent or holds "null".
        return DeviceCountSuccess(devCount)
    }
}
