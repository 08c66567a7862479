/*
 * Turns a form POST into a single FormEvent. sendRequest posts the non-null parameters through
 * ApiRepository and hands the reply body to one of two JSON parsers, chosen by isError. The catch
 * blocks map failures to events, and the body of an HTTP error reply goes back through those same
 * parsers. Both parsers use extractErrorText, which picks a message in the saved app language, and
 * extractErrorCode, whose value fills the error_HTTP_ERROR string. The success parser also maps
 * errorCode values 1 to 3 and ends with EmptyResult, while the error parser ends with a generic
 * message whenever the JSON parses.
 */
package com.tm.rentedex.myProducts.common.form

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.IOException
import language.AppLanguage
import org.json.JSONObject
import retrofit2.HttpException

internal class ErrorResolver(context: Context, prefs: SettingsStore) {

    private val client = ApiRepository(context, prefs)
    private val appContext = context.applicationContext

    /**
     * Null-valued params are dropped before posting, so mapOf("a" to "1", "b" to null) sends only
     * a=1. HttpException has to stay above the generic Exception clause, which would otherwise
     * catch it and return EmptyResult.
     */
    suspend fun sendRequest(path: String, params: Map<String, String?>, isError: Boolean): FormEvent {
        return try {
            val payload = client.postRequest(path, params.entries.filter { it.value != null }.associate { it.key to it.value!! })
            if (isError) {
                parseErrorBody(payload)
            } else {
                parseSuccessBody(payload)
            }
        } catch (e: IOException) {
            FormServerError
        } catch (e: HttpException) {
            httpErrorEvent(e, isError)
        } catch (e: Exception) {
            EmptyResult
        }
    }

    private fun httpErrorEvent(httpError: HttpException, isError: Boolean): FormEvent {
        // Reading the error body can throw; any failure becomes an empty string, so the method
        // falls through to the status-code message.
        val rawErrorBody = runCatching { httpError.response()?.errorBody()?.string().orEmpty() }.getOrDefault("")
        if (rawErrorBody.isNotBlank()) {
            val parsed = if (isError) {
                parseErrorBody(rawErrorBody)
            } else {
                parseSuccessBody(rawErrorBody)
            }
            // Only a message, a session-expired result or a network-error result is taken from the
            // body; a FormSuccess or EmptyResult parsed from a failed reply is discarded, so a 500
            // with {"status":true} still yields the HTTP_ERROR text with "500".
            if (parsed is MessageResult || parsed == FormSessionExpired || parsed == FormNetworkErrorResult) {
                return parsed
            }
        }
        return httpError.code().takeIf { it > 0 }?.toString()?.takeIf { it.isNotBlank() }?.let {
            MessageResult(appContext.getString(R.string.error_HTTP_ERROR, it))
        } ?: EmptyResult
    }

    private fun parseSuccessBody(body: String): FormEvent {
        val json = runCatching { JSONObject(body) }.getOrNull()
        if (json != null) {
            // status must be present, non-null and true; false or a missing key moves on to error
            // extraction.
            if (json.has("status") && !json.isNull("status") && json.optBoolean("status")) {
                return FormSuccess
            }
            // Text wins over codes, so {"errorCode":1,"error":"x"} gives MessageResult("x"), not
            // FormSessionExpired.
            extractErrorText(json)?.takeIf { it.isNotBlank() }?.let {
                return MessageResult(it)
            }
            // optInt returns -1 when errorCode is missing or not numeric; code 3 returns
            // EmptyResult unless errorText is non-empty.
            when (json.optInt("errorCode", -1)) {
                1 -> return FormSessionExpired
                2 -> return FormNetworkErrorResult
                3 -> {
                    return json.optNonEmptyString("errorText")?.let { MessageResult(it) } ?: EmptyResult
                }
            }
            // Any other code, for example 7, becomes the HTTP_ERROR message filled with "7".
            extractErrorCode(json)?.takeIf { it.isNotBlank() }?.let {
                return MessageResult(appContext.getString(R.string.error_HTTP_ERROR, it))
            }
        }
        return EmptyResult
    }

    private fun parseErrorBody(body: String): FormEvent {
        // An unparseable body gives EmptyResult, but any parsed object yields at least the
        // something-went-wrong message.
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return EmptyResult
        if (json.has("status") && !json.isNull("status") && json.optBoolean("status")) return FormSuccess
        extractErrorText(json)?.takeIf { it.isNotBlank() }?.let { return MessageResult(it) }
        extractErrorCode(json)?.takeIf { it.isNotBlank() }?.let {
            return MessageResult(appContext.getString(R.string.error_HTTP_ERROR, it))
        }
        return MessageResult(appContext.getString(R.string.error_something_went_wrong))
    }

    // Prefers the message in the app's current language, falling back to the other one.
    private fun extractErrorText(json: JSONObject): String? {
        // Read straight from the "app_settings" preferences; when nothing is saved, the
        // non-Russian key order applies.
        val language = appContext.getSharedPreferences(
            "app_settings",
            Context.MODE_PRIVATE,
        ).getString("app_language", null)
        val useRussian = language == AppLanguage.RUSSIAN.code
        val errors = json.optJSONObject("errors")
        // A nested "errors" object is used when it holds error or errorRu; if it holds neither,
        // the let yields null and the elvis falls through to the top-level keys, where the text
        // keys and errorText are also checked.
        return errors?.let {
            if (useRussian) {
                it.optNonEmptyString("errorRu") ?: it.optNonEmptyString("error")
            } else {
                it.optNonEmptyString("error") ?: it.optNonEmptyString("errorRu")
            }
        } ?: if (useRussian) {
            json.optNonEmptyString("errorRu")
                ?: json.optNonEmptyString("error")
                ?: json.optNonEmptyString("textRu")
                ?: json.optNonEmptyString("text")
                ?: json.optNonEmptyString("errorText")
        } else {
            json.optNonEmptyString("error")
                ?: json.optNonEmptyString("errorRu")
                ?: json.optNonEmptyString("text")
                ?: json.optNonEmptyString("textRu")
                ?: json.optNonEmptyString("errorText")
        }
    }

    /**
     * Rejects a missing key, JSON null, blank text and the literal "null" in any case; optString
     * renders numbers as text, so {"error":5} gives "5".
     */
    private fun JSONObject.optNonEmptyString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        return optString(key)
            .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    companion object {
        /**
         * Accepts any JSON type, so 404 and "404" both give "404"; blank or "null" text gives
         * null.
         */
        private fun extractErrorCode(json: JSONObject): String? {
            if (!json.has("errorCode") || json.isNull("errorCode")) return null
            val codeValue = json.opt("errorCode")
            if (codeValue == null) return null
            val codeString = codeValue.toString()
            return codeString.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }
    }
}
