/*
 * Sends a logout request for this device, or for all sessions when logoutFromAll is true, and maps
 * the reply to DeviceCountSuccess with an optional device count or to DeviceCountUnavailable.
 */
package com.tm.rentedex.user

import org.json.JSONObject

suspend fun UserAuthRepository.logoutSessions(
    accessToken: String,
    authHeader: String,
    logoutFromAll: Boolean
): ApprovalState {
    if (accessToken.isBlank() || authHeader.isBlank()) return DeviceCountUnavailable
    val body = JSONObject()
        .put("token", accessToken)
        .put("devId", settings.androidId)
        .put("appType", "android")
        .put("appVersion", "4.0.7")
        .put("logoutFromAll", logoutFromAll)
    val json = logout(body, authHeader)
    return if (json != null && json.optBoolean("status", false)) {
        // A missing or blank devCount becomes null rather than an empty string.
        val devCount = json.optString("devCount").takeIf { it.isNotBlank() }
        DeviceCountSuccess(devCount)
    } else {
        DeviceCountUnavailable
    }
}
