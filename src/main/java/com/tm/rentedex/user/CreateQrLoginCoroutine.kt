/*
 * Asks the auth endpoint to create a QR login for this device and turns the reply into an
 * AuthDecision. The request carries the device id, app type, app version and device label. A
 * successful body must hold non-empty qrPayload and pollSecret, or the result is UnknownDecision.
 */
package com.tm.rentedex.user

import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

suspend fun createQrLogin(repository: AuthRepository): AuthDecision {
    val json = JSONObject()
        .put("devId", repository.settings.getAndroidId())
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
        is JsonPayload -> {
            val body = response.json
            if (!body.optBoolean("status", false)) {
                RejectedState(AuthRepository.extractReason(body), repository.parseErrorMessage(body))
            } else {
                val qrPayload = AuthRepository.optNonEmptyString("qrPayload", body)
                    ?: return QrLoginResult.UnknownDecision
                val pollSecret = AuthRepository.optNonEmptyString("pollSecret", body)
                    ?: return QrLoginResult.UnknownDecision
                // A missing expiry or poll interval defaults to 120 or 2 seconds.
                val expiresIn = body.optInt("expiresInSeconds", 120)
                val intervalSec = body.optInt("pollIntervalSeconds", 2)
                // qrPayload travels in the accessToken slot and pollSecret in the refreshToken
                // slot.
                CreatedToken(
                    accessToken = qrPayload,
                    expiresInSeconds = expiresIn,
                    refreshToken = pollSecret,
                    pollIntervalSeconds = listOf(intervalSec, 1).max(),
                )
            }
        }
        // A timeout is reported as RateLimited here.
        TimeoutResponse -> QrLoginResult.RateLimited
        EmptyResponse -> QrLoginResult.UnknownDecision
    }
}
