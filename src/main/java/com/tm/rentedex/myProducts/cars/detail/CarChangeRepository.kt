/*
 * Turns JSON reply strings from the product-change endpoints into ProductAction results for the
 * car detail screen. Each parser first tries to build a JSONObject and returns CommonResults.empty
 * on malformed input, then branches on the "status" flag. Failure text follows the user's app
 * language, falls back to other keys and ends at a bundled string resource. getNonEmptyString is
 * the shared reader, so a key that is missing, JSON null, blank or the literal text "null" counts
 * as absent in every parser.
 */
package com.tm.rentedex.myProducts.cars.detail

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

class CarChangeRepository(context: Context) {

    val settings = SettingsStore(context)
    /**
     * The network client is built with the same SettingsStore instance; sendProductRequest reaches
     * it through this property.
     */
    val network = ApiRepository(context, settings)
    /**
     * String resource lookups and the language preference read both go through the application
     * context.
     */
    val appContext: Context = context.applicationContext
    fun parseRedirect(json: String): ProductAction {
        val root = try {
            JSONObject(json)
        } catch (_: Exception) {
            null
        } ?: return CommonResults.empty

        // A reply with no status key is treated as unrecognised rather than as a failure.
        if (!root.has("status")) return CommonResults.empty

        // optBoolean gives false for a missing or non-boolean value and also accepts the string
        // "true".
        if (!root.optBoolean("status")) {
            return Message(extractErrorMessage(root))
        }

        val url = getNonEmptyString("redirectUrl", root)
        // A successful reply without a usable redirectUrl, e.g. "" or "null", yields empty instead
        // of a Redirect.
        return url?.let { Redirect(it) } ?: CommonResults.empty
    }
    fun parseStatusResult(json: String): ProductAction {
        val root = try {
            JSONObject(json)
        } catch (_: Exception) {
            null
        } ?: return CommonResults.empty

        if (!root.has("status")) return CommonResults.empty

        return if (root.optBoolean("status")) {
            SuccessResult
        } else {
            Message(extractErrorMessage(root))
        }
    }
    fun parseInfoOrError(json: String): ProductAction {
        val root = try {
            JSONObject(json)
        } catch (_: Exception) {
            null
        } ?: return CommonResults.empty

        // Unlike the other parsers there is no has("status") check, so a reply without status
        // takes the error branch and shows "error" or the generic title_error text.
        return if (root.optBoolean("status")) {
            val infoText = getNonEmptyString("infoText", root)
                ?: appContext.getString(R.string.activation_payment_underway)

            SuccessMessage(infoText)
        } else {
            val errorText = getNonEmptyString("error", root)
                ?: appContext.getString(R.string.title_error)

            Message(errorText)
        }
    }
    private fun extractErrorMessage(root: JSONObject): String {
        // For Russian the order is textRu, text, error, otherwise text, textRu, error; e.g.
        // {"status":false,"text":"A","textRu":"B"} gives "B" in Russian and "A" otherwise, and
        // with none present the result is something_wrong_message.
        val isRu = getSelectedLanguage(appContext) == AppLanguage.RUSSIAN

        return if (isRu) {
            getNonEmptyString("textRu", root)
                ?: getNonEmptyString("text", root)
        } else {
            getNonEmptyString("text", root)
                ?: getNonEmptyString("textRu", root)
        } ?: getNonEmptyString("error", root)
        ?: appContext.getString(R.string.something_wrong_message)
    }
    fun parseErrors(json: String): ProductAction {
        val root = try {
            JSONObject(json)
        } catch (_: Exception) {
            null
        } ?: return CommonResults.empty

        // A JSON null status counts as not successful; a missing status also goes on to the error
        // lookup instead of returning empty as the other parsers do.
        val hasStatus = root.has("status") && !root.isNull("status")
        if (hasStatus && root.optBoolean("status")) return SuccessResult

        val isRu = getSelectedLanguage(appContext) == AppLanguage.RUSSIAN
        val errorsObj = root.optJSONObject("errors")

        // Messages are searched in this order: the nested errors object, then root-level
        // error/errorRu/text/textRu keys, then an errorCode, with the preferred-language key tried
        // first at each level.
        val serverMessage = if (errorsObj == null) {
            null
        } else if (isRu) {
            getNonEmptyString("errorRu", errorsObj) ?: getNonEmptyString("error", errorsObj)
        } else {
            getNonEmptyString("error", errorsObj) ?: getNonEmptyString("errorRu", errorsObj)
        }

        if (!serverMessage.isNullOrBlank()) return Message(serverMessage)

        val textServerMessage = if (isRu) {
            getNonEmptyString("errorRu", root)
                ?: getNonEmptyString("error", root)
                ?: getNonEmptyString("textRu", root)
                ?: getNonEmptyString("text", root)
        } else {
            getNonEmptyString("error", root)
                ?: getNonEmptyString("errorRu", root)
                ?: getNonEmptyString("text", root)
                ?: getNonEmptyString("textRu", root)
        }

        if (!textServerMessage.isNullOrBlank()) return Message(textServerMessage)

        // The code may be a number or a string; e.g. {"status":false,"errorCode":42} produces
        // something_wrong_please_try_again formatted with "42".
        val errorCode =
            if (root.has("errorCode") && !root.isNull("errorCode")) {
                root.opt("errorCode")?.toString()
                    ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
            } else null

        if (!errorCode.isNullOrBlank()) {
            return Message(appContext.getString(R.string.something_wrong_please_try_again, errorCode))
        }

        // Reached only when the reply is not successful and carries none of the message keys and
        // no error code.
        return CommonResults.empty
    }
    /** The language the user chose for the app (Turkmen unless Russian was chosen). */
    private fun getSelectedLanguage(context: Context): AppLanguage =
        AppLanguage.fromCode(context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null))

    private fun getNonEmptyString(key: String, obj: JSONObject): String? {
        // A missing key or JSON null returns null at once; the check below also rejects blank
        // values and the literal text "null".
        if (!obj.has(key) || obj.isNull(key)) return null
        return obj.optString(key)
            .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }
}
