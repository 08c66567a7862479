package com.tm.rentedex.user

import android.os.Build
import org.json.JSONObject

suspend fun AuthRepository.pollQrStatus(pollSecret: String): QrPollResult {
    val body = JSONObject()
        .put("pollSecret", pollSecret)
        .put("devId", settings.androidId)
        .put("osVersion", Build.VERSION.RELEASE)
        .put("device", settings.deviceName)
        .apply { settings.firebaseId?.let { put("firebaseId", it) } }
    // Sent without a bearer token and with saveTokens off, so any tokens come back only inside
    // Approved.
    return when (val res = postRequest("path.auth_qr_status", body, withBearer = false, saveTokens = false)) {
        is JsonPayload -> {
            val json = res.json
            // A missing "status" counts as false, so the state field is never read.
            if (!json.optBoolean("status", false)) {
                QrPollResult.Rejected(json.errorMessage(), json.messageOf())
            } else {
                val message = json.messageOf()
                val state = json.optString("state")
                when (state) {
                    "PENDING" -> QrPollResult.Pending
                    "SCANNED" -> QrPollResult.Scanned
                    "APPROVED" -> {
                        val username = json.optStringOrNull("username")
                        val tokenType = json.optStringOrNull("token_type")
                        val accessToken = json.optStringOrNull("access_token")
                        // APPROVED must carry all three fields; a partial answer becomes Error,
                        // never a partial Approved.
                        if (username == null || tokenType == null || accessToken == null) {
                            QrPollResult.Error
                        } else {
                            QrPollResult.Approved(username, tokenType, accessToken)
                        }
                    }
                    "DENIED" -> QrPollResult.Denied(message)
                    "EXPIRED" -> QrPollResult.Expired(message)
                    else -> QrPollResult.Error
                }
            }
        }
        TimeoutResponse -> QrPollResult.Timeout
        EmptyResponse -> QrPollResult.Error
    }
}
