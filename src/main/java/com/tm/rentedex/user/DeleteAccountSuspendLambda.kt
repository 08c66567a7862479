/*
 * Sends an account deletion request through the API repository and turns the JSON reply into a
 * DeleteAccountResult. Without an auth header it returns Failure at once. A true status gives
 * Success. Otherwise the reply's warnings are joined into Warnings, each in Russian or Turkmen
 * according to the saved app language. Cancellation is rethrown so coroutine cancellation still
 * propagates, while any other exception becomes Failure.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import java.util.concurrent.CancellationException
import language.AppLanguage
import org.json.JSONObject

internal suspend fun UserAuthRepository.deleteAccount(): DeleteAccountResult {
    val total = settings.getAuthHeader()
    // A null or blank header stops here, so no request is sent.
    if (total.isNullOrBlank()) return DeleteAccountResult.Failure
    return try {
        val paramsString = ApiEndpoints.params(
            "query.dev_id" to settings.getAndroidId(),
            "query.app_type" to "android",
            "query.app_version" to "4.0.7",
        )

        val json = apiRepository.getRequest(
            "path.auth_delete_account",
            paramsString
        )

        val root = JSONObject(json)
        if (root.optBoolean("status", false)) {
            return DeleteAccountResult.Success
        }

        // Collect the server warnings in the app's current language
        val messages = run {
            val ctx = appContext
            val prefs = ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            val languageCode = prefs.getString("app_language", null)
            // Any stored code other than the Russian one, including none, falls back to Turkmen.
            val languageEnum = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
            val isRu = languageEnum == AppLanguage.RUSSIAN

            val warnings = root.optJSONArray("warnings")

            buildList {
                // A missing warnings array gives zero passes, and entries that are not objects are
                // skipped.
                for (i in 0 until (warnings?.length() ?: 0)) {
                    val obj = warnings?.optJSONObject(i) ?: continue

                    // Text that is empty after trimming, or the literal string null, is dropped.
                    val text = obj
                        .optString(if (isRu) "textRu" else "text")
                        .trim()
                        .takeIf { it.isNotEmpty() && it != "null" }

                    if (text != null) add(text)
                }
            }
        }.joinToString("\n").takeIf { it.isNotBlank() }

        // messages is null when no usable warning text was found, so Warnings can carry null.
        DeleteAccountResult.Warnings(messages)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        DeleteAccountResult.Failure
    }
}
