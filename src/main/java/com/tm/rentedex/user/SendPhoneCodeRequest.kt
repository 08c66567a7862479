/*
 * Requests a phone confirmation code for a local number and maps the server reply to a
 * PhoneResult. In SMS mode, a confirmationId in the reply yields PhoneCodePending. Otherwise, a
 * reply with manual instructions yields PhoneManual, and any other reply becomes an error.
 */
package com.tm.rentedex.user

import android.content.Context
import org.json.JSONObject
import language.AppLanguage

suspend fun UserAuthRepository.sendPhoneCodeRequest(phoneDigits: String): PhoneResult {
    // Local digits are prefixed with the country code
    val fullPhone = "993" + phoneDigits
    val useSms = settings.isCodeBySms
    val body = buildDeviceJson()
        .put("phoneNumber", fullPhone)
        .apply { if (useSms) put("codeBySms", true) }
    // A null response from register ends the call early with ErrorNoMessage.
    val json: JSONObject = register(body) ?: return PhoneResult.ErrorNoMessage
    return if (!json.optBoolean("status", false)) {
        toErrorResult(json)
    } else if (useSms) {
        val confirmationId = json.optString("confirmationId").takeIf { it.isNotBlank() }
        if (confirmationId != null) PhoneCodePending(fullPhone, confirmationId)
        else PhoneResult.ErrorNoMessage
    } else if (json.has("manual")) {
        // The instruction text follows the app language saved in shared preferences: Russian reads
        // manualRu, and any other language reads manual.
        val displayLanguage = AppLanguage.appLanguageFromSettings(
            appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
        )
        val manualText = when (displayLanguage) {
            AppLanguage.RUSSIAN -> json.optString("manualRu")
            else -> json.optString("manual")
        }.takeIf { it.isNotBlank() }
        if (manualText != null) {
            // getString throws if confirmedPhoneNumber or confirmationId is absent, while a blank
            // confirmationCode becomes null.
            PhoneResult.PhoneManual(
                signPhone = fullPhone,
                confirmedPhone = json.getString("confirmedPhoneNumber"),
                manual = manualText,
                confirmationId = json.getString("confirmationId"),
                confirmationCode = json.optString("confirmationCode").takeIf { it.isNotBlank() }
            )
        } else {
            PhoneResult.ErrorNoMessage
        }
    } else {
        PhoneResult.ErrorNoMessage
    }
}
