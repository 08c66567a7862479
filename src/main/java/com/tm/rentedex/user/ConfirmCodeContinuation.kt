package com.tm.rentedex.user

import com.tm.rentedex.utils.RouteHelper
/** Submits the confirmation code for the given email. */
internal suspend fun UserAuthRepository.confirmCode(email: String, code: String): AuthResult {
    val body = buildDeviceJson().put("email", email).put("code", code)
    // Unlike checkStatus, no response here counts as a failure.
    val json = postRequest(RouteHelper.serverUrl(settings, null), "path.auth_confirm", body) ?: return AuthFailed
    return parseAuthResult(json)
}
