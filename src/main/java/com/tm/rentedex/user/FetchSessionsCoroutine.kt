/*
 * Posts the device id and app details to the sessions endpoint and parses the reply into
 * UserSessions. It returns null when no auth header is stored, when the response is not a String,
 * or when anything throws.
 */
package com.tm.rentedex.user

import org.json.JSONObject

internal suspend fun SessionRepository.fetchSessions(): UserSessions? {
    val authHeader = prefs.getAuthHeader()
    if (authHeader.isNullOrBlank()) return null
    return try {
        val devId = prefs.getAndroidId()
        val params = mapOf<String, String>(
            "devId" to devId,
            "appType" to "android",
            "appVersion" to "4.0.7",
        )
        when (val response = apiClient.postRequest(
            "path.auth_user_sessions",
            params = params,
        )) {
            is String -> SessionRepository.parseSessions(this, JSONObject(response))
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}
