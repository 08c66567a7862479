package com.tm.rentedex.user

import com.tm.rentedex.network.ApiEndpoints

/**
 * Checks the status of a pending login using the saved confirmationId.
 * Without a saved confirmationId there is nothing to check.
 */
internal suspend fun UserAuthRepository.checkStatus(): AuthResult {
    val confirmationId = settings.prefs.getString("confirmationId", null) ?: return AuthFailed
    val body = buildDeviceJson().put("confirmationId", confirmationId)
    // No response counts as still pending, while a missing confirmationId counts as failed.
    val json = postRequest(ApiEndpoints.infoBaseUrl, "path.auth_check_status", body) ?: return AuthPending
    return parseAuthResult(json)
}
