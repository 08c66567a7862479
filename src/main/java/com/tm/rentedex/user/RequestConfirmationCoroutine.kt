package com.tm.rentedex.user

/** E-posta için onay talebi gönderir ve onay kimliğini döndürür. */
internal suspend fun UserAuthRepository.requestConfirmation(email: String): AuthResult {
    // A null response maps to the generic error; a missing confirmationId throws JSONException.
    val response = register(buildDeviceJson().put("email", email))
        ?: return AuthResult.Error
    if (!response.optBoolean("status", false)) return response.toErrorResult()
    return ConfirmationPending(email, response.getString("confirmationId"))
}
