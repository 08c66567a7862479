package com.tm.rentedex.user

/** E-posta için onay talebi gönderir ve onay kimliğini döndürür. */
internal suspend fun UserAuthRepository.requestConfirmation(email: String): PhoneResult {
    // A null response maps to the generic error; a missing confirmationId throws JSONException.
    val response = register(buildDeviceJson().put("email", email))
        ?: return PhoneResult.ErrorNoMessage
    if (!response.optBoolean("status", false)) return toErrorResult(response)
    return EmailPending(email, response.getString("confirmationId"))
}
