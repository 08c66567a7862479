package com.tm.rentedex.user

import com.google.android.gms.internal.mlkit_common.t_2

/** Submits the confirmation code for the given email. */
internal suspend fun UserAuthRepository.confirmCode(email: String, code: String): AuthResult {
    val body = buildDeviceJson().put("email", email).put("code", code)
    // Unlike checkStatus, no response here counts as a failure.
    val json = postRequest(t_2.z(settings, null), "path.auth_confirm", body) ?: return AuthFailed
    return parseAuthResult(json)
}
