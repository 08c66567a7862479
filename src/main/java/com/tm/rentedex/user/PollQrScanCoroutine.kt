/*
 * Asks the server whether a QR token has been scanned and turns the reply into a UserStateMarker:
 * Rejected, Scanned with requester details, Pending on timeout, or NoChange.
 */
package com.tm.rentedex.user

import org.json.JSONObject

/** QR belirtecinin tarama durumunu sorgular. */
internal suspend fun AuthRepository.pollQrScan(qrToken: String): UserStateMarker {
    val response = postRequest(
        "path.auth_qr_scan",
        JSONObject().put("qrToken", qrToken),
        true,
        true,
    )
    return when (response) {
        is JsonPayload -> {
            val json = response.json
            // A reply with no status field counts as false, so it also becomes Rejected, carrying
            // the extracted reason and the localized text.
            if (!json.optBoolean("status", false)) {
                Rejected(AuthRepository.extractReason(json), json.localizedText())
            } else {
                // Only the "SCANNED" state yields Scanned; a missing or any other state value
                // gives NoChange, so the caller keeps waiting.
                when (json.optString("state")) {
                    "SCANNED" -> {
                        val requester = json.optJSONObject("requester")
                        // Without a requester object every Requester field is null; sameNetwork
                        // stays null unless the key is present and non-null; a negative
                        // expiresInSeconds is clamped, so -5 becomes 0, and a missing value gives
                        // 0.
                        Scanned(
                            requester = Requester(
                                appType = requester?.readString("appType"),
                                appVersion = requester?.readString("appVersion"),
                                deviceLabel = requester?.readString("deviceLabel"),
                                requestedAt = requester?.readString("requestedAt"),
                                ipAddress = requester?.readString("ipAddress"),
                                sameNetwork = requester
                                    ?.takeIf { it.has("sameNetwork") && !it.isNull("sameNetwork") }
                                    ?.optBoolean("sameNetwork"),
                            ),
                            expiresInSeconds = json.optInt("expiresInSeconds", 0).coerceAtLeast(0),
                        )
                    }
                    else -> UserStateMarker.NoChange
                }
            }
        }
        // A timeout becomes Pending, which differs from the NoChange given for an empty response.
        TimeoutResponse -> UserStateMarker.Pending
        EmptyResponse -> UserStateMarker.NoChange
    }
}

/**
 * Passes the receiver and key to AuthRepository.optNonEmptyString in that helper's key-first
 * order.
 */
private fun JSONObject.readString(key: String): String? = AuthRepository.optNonEmptyString(key, this)
