/*
 * Turns JSON bodies of listing-action responses into ProductAction results and owns the settings
 * store and API repository those requests use. Each parser first parses the body, and text that
 * does not parse becomes CommonResults. It then branches on the boolean "status" field. Failure
 * text is taken in the stored app language first, then in the other language, then from an error
 * field, then from a string resource. Empty, blank or literal "null" strings count as absent.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.Redirect
import com.tm.rentedex.myProducts.common.SuccessMessage
import com.tm.rentedex.myProducts.common.SuccessResult
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import org.json.JSONObject

class ProductResponseParser(context: Context) {
    internal val settings = SettingsStore(context)
    internal val network = ApiRepository(context, settings)
    internal val appContext = context.applicationContext

    /** The client the package and path requests go through. */
    internal val networkClient get() = network

    /** The answer of a package use: success, or the server's message. */
    internal fun buildConsumeActionFromRaw(body: String): ProductAction = parseSuccessOrError(body)

    /** The answer of a listing action by path: success, or the server's message. */
    internal fun extractResponseCode(body: String): ProductAction = parseSuccessOrError(body)
    fun parseSuccessOrError(body: String): ProductAction {
        // Any exception while parsing is caught and reported as CommonResults instead of being
        // thrown.
        val obj = runCatching { JSONObject(body) }.getOrNull() ?: return CommonResults
        // A missing status gives CommonResults. A status that optBoolean does not read as true,
        // such as 1, gives a message.
        val status = obj.has("status")
        if (!status) return CommonResults
        return if (obj.optBoolean("status")) SuccessResult else Message(getLocalizedText(obj))
    }

    private fun optNonBlankString(key: String, obj: JSONObject): String? {
        if (!obj.has(key) || obj.isNull(key)) return null
        val v = obj.optString(key)
        // Rejects empty text, whitespace-only text and the word null in any letter case, so
        // {"text":"NULL"} yields null.
        return v.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    private fun getLocalizedText(obj: JSONObject): String {
        // The language is read on every call, so a change in settings applies to the next response
        // without rebuilding the parser.
        val lang = appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { AppLanguage.fromCode(it) }
        // Prefer the text in the app language, fall back to the other one
        val text = if (lang == AppLanguage.RUSSIAN) {
            optNonBlankString("textRu", obj) ?: optNonBlankString("text", obj)
        } else {
            optNonBlankString("text", obj) ?: optNonBlankString("textRu", obj)
        }
        // If neither text field is usable, use the error field, then the generic string resource.
        return text
            ?: optNonBlankString("error", obj)
            ?: appContext.getString(R.string.something_went_wrong)
    }

    fun parseRedirectResult(body: String): ProductAction {
        val obj = runCatching { JSONObject(body) }.getOrNull()
            ?: return CommonResults
        if (!obj.has("status")) return CommonResults
        val status = obj.optBoolean("status")
        return if (status) {
            // A true status without a usable redirectUrl is treated as an unknown response, not as
            // success.
            val navigateTo = optNonBlankString("redirectUrl", obj) ?: return CommonResults
            Redirect(navigateTo)
        } else {
            Message(getLocalizedText(obj))
        }
    }
    fun parseStatusResult(json: String): ProductAction {
        val obj = runCatching { JSONObject(json) }.getOrNull() ?: return CommonResults
        // A missing status gets no special case here: optBoolean gives false, so the error branch
        // runs.
        val success = obj.optBoolean("status")
        return if (success) {
            SuccessMessage(optNonBlankString("infoText", obj) ?: appContext.getString(R.string.action_performed))
        } else {
            Message(optNonBlankString("error", obj) ?: appContext.getString(R.string.an_error_occurred))
        }
    }

    fun parseErrors(json: String): ProductAction {
        val obj = runCatching { JSONObject(json) }.getOrNull() ?: return CommonResults

        // Only a present, non-null status that reads as true is success; anything else goes on to
        // the error lookup.
        val success = obj.has("status") && !obj.isNull("status") && obj.optBoolean("status")
        if (success) return SuccessResult


        val lang = appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { AppLanguage.fromCode(it) }
        val isRu = lang == AppLanguage.RUSSIAN

        // errors must be a JSON object; an array or a string there reads as null, so the top-level
        // fields are searched instead.
        val errorsObj = obj.optJSONObject("errors")

        val localized = if (isRu) {
            errorsObj?.let { optNonBlankString("errorRu", it) } ?: errorsObj?.let { optNonBlankString("error", it) }
        } else {
            errorsObj?.let { optNonBlankString("error", it) } ?: errorsObj?.let { optNonBlankString("errorRu", it) }
        }

        // Without nested errors, look for a message at the top level
        val fallbackText = localized
            ?: if (isRu) {
                optNonBlankString("errorRu", obj) ?: optNonBlankString("error", obj) ?: optNonBlankString("textRu", obj) ?: optNonBlankString("text", obj)
            } else {
                optNonBlankString("error", obj) ?: optNonBlankString("errorRu", obj) ?: optNonBlankString("text", obj) ?: optNonBlankString("textRu", obj)
            }

        if (!fallbackText.isNullOrBlank()) return Message(fallbackText)

        // errorCode may be a number or a string; for example, {"errorCode":42} becomes "42" and is
        // placed into the error_format resource.
        val errorCode = if (obj.has("errorCode") && !obj.isNull("errorCode"))
            obj.opt("errorCode")?.toString()?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        else null

        val formatted = errorCode?.let { appContext.getString(R.string.error_format, it) }
        return if (formatted != null) Message(formatted) else CommonResults
    }
}
