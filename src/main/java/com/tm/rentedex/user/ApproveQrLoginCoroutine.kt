/*
 * Posts an approve-or-deny decision for a QR token and maps the reply to a UI event: a timeout
 * yields QrLoginPending and an empty reply yields QrLoginRequestRequired.
 */
package com.tm.rentedex.user

import org.json.JSONObject

suspend fun approveQrLogin(repository: AuthRepository, qrToken: String, approve: Boolean): PackageUiEvent {
    val json = JSONObject().put("qrToken", qrToken).put("approve", approve)
    return when (
        val response = repository.postAuthRequest(
            endpointKey = "path.auth_qr_approve",
            bodyJson = json,
            requireSuccess = true,
            parseResponseBody = true,
        )
    ) {
        is JsonPayload -> {
            val body = response.json
            // A missing status counts as false, so a body without it is treated as a rejection.
            if (!body.optBoolean("status", false)) {
                RejectedResult(AuthRepository.extractReason(body), repository.parseErrorMessage(body))
            } else {
                val state = body.optString("state")
                // Only the exact strings APPROVED and DENIED give an outcome; any other or missing
                // state asks for a new request.
                when (state) {
                    "APPROVED" -> QrLoginOutcome(true)
                    "DENIED" -> QrLoginOutcome(false)
                    else -> QrLoginRequestRequired
                }
            }
        }
        TimeoutResponse -> QrLoginPending
        EmptyResponse -> QrLoginRequestRequired
    }
}
