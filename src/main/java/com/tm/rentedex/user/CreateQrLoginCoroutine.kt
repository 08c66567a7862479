package com.tm.rentedex.user

import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

suspend fun createQrLogin(repository: AuthRepository): AuthResult {
    val json = JSONObject()
        .put("devId", repository.prefs.getAndroidId())
        .put("appType", "android")
        .put("appVersion", "4.0.7")
        .put("deviceLabel", SettingsStore.getDeviceName())
    return when (
        val response = repository.postAuthRequest(
            endpointKey = "path.auth_qr_create",
            bodyJson = json,
            requireSuccess = false,
            parseResponseBody = false,
        )
    ) {
        is ApiResponse.Success -> {
            val body = response.json
            // A missing status counts as false and is treated as a rejection.
            if (!body.optBoolean("status", false)) {
                AuthResult.Rejected(AuthRepository.parseErrorCode(body), repository.parseErrorMessage(body))
            } else {
                // A missing or empty payload or secret ends the whole function with Error.
                val qrPayload = AuthRepository.optNonEmptyString("qrPayload", body)
                    ?: return AuthResult.Error
                val pollSecret = AuthRepository.optNonEmptyString("pollSecret", body)
                    ?: return AuthResult.Error
                // optInt falls back to 120 s and 2 s when the field is absent or not numeric.
                val expiresIn = body.optInt("expiresInSeconds", 120)
                val intervalSec = body.optInt("pollIntervalSeconds", 2)
                AuthResult.QrTokenCreated(
                    qrToken = qrPayload,
                    expiresInSeconds = expiresIn,
                    pollSecret = pollSecret,
                    pollIntervalSeconds = listOf(intervalSec, 1).max(),
                )
            }
        }
        ApiResponse.Timeout -> AuthResult.Timeout
        ApiResponse.Empty -> AuthResult.Error
    }
}
