/*
 * Polls the QR login endpoint once, sending the poll secret and device details, and turns the
 * reply into a ConfirmationState. A false status becomes a rejection with a reason. Otherwise the
 * state field selects pending, scanned, approved, denied or expired, and any other value is
 * unknown.
 */
package com.tm.rentedex.user

import android.os.Build
import org.json.JSONObject

suspend fun AuthRepository.pollQrStatus(pollSecret: String): ConfirmationState {
    val body = JSONObject()
        .put("pollSecret", pollSecret)
        .put("devId", settings.androidId)
        .put("osVersion", Build.VERSION.RELEASE)
        .put("device", settings.deviceName)
        .apply { settings.firebaseId?.let { put("firebaseId", it) } }
    // No bearer token is sent and tokens are not saved here, so an approved result hands the
    // credentials back to the caller.
    return when (val res = postRequest("path.auth_qr_status", body, withBearer = false, saveTokens = false)) {
        is JsonPayload -> {
            val json = res.json
            if (!json.optBoolean("status", false)) {
                QrRejectedState(AuthRepository.extractReason(json), json.localizedText())
            } else {
                val message = json.localizedText()
                val state = json.optString("state")
                when (state) {
                    "PENDING" -> QrPendingState
                    "SCANNED" -> QrScannedState
                    "APPROVED" -> {
                        val username = AuthRepository.optNonEmptyString("username", json)
                        val tokenType = AuthRepository.optNonEmptyString("token_type", json)
                        val accessToken = AuthRepository.optNonEmptyString("access_token", json)
                        // An approval missing any of the three credential fields is treated as
                        // unknown rather than as a partial login.
                        if (username == null || tokenType == null || accessToken == null) {
                            QrStatusUnknown
                        } else {
                            Approved(username, tokenType, accessToken)
                        }
                    }
                    "DENIED" -> Denied(message)
                    "EXPIRED" -> Expired(message)
                    else -> QrStatusUnknown
                }
            }
        }
        // A request timeout is reported to the caller as RateLimited.
        TimeoutResponse -> RateLimited
        EmptyResponse -> QrStatusUnknown
    }
}
