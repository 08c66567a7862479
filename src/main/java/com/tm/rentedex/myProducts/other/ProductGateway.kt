/*
 * Wraps the network API calls for product actions, running them on the IO dispatcher and turning
 * their JSON string replies into ProductAction results. Every parser starts with jsonOf, so
 * unparsable text becomes CommonResults. optText treats missing, null, blank or literal "null"
 * values as absent, which lets the fallbacks chain with ?:. Error text is picked by the language
 * saved under app_settings, trying the Russian or plain field first and then the other.
 */
package com.tm.rentedex.myProducts.other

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONObject

class ProductGateway(context: Context) {

    internal val settings = SettingsStore(context)
    internal val api = ApiRepository(context, settings)
    /**
     * Only the application context is kept, and it serves the string and preference lookups below.
     */
    internal val appContext = context.applicationContext

    suspend fun blankPhone(oldPhone: String): ProductAction = withContext(Dispatchers.IO) { parseStatusResult(api.blankPhone(oldPhone)) }

    /**
     * Success needs a redirectUrl in the reply; see parseRedirectResult.
     */
    suspend fun goPremium(productId: String): ProductAction = withContext(Dispatchers.IO) { parseRedirectResult(api.goPremium(productId)) }

    /** Takes the product down from the active list (archives it), through the business or premium path. */
    suspend fun deleteProduct(productId: String): ProductAction = queryProductPath(
        if (settings.isBusiness()) "path.other_product_archive_business" else "path.other_product_archive_premium", productId)

    suspend fun turnOfProduct(productId: String): ProductAction = withContext(Dispatchers.IO) { parseStatusResult(api.turnOfProduct(productId)) }

    suspend fun turnOnProduct(productId: String): ProductAction = withContext(Dispatchers.IO) { parseStatusResult(api.turnOnProduct(productId)) }

    /** The account whose listings these are, for the business or premium paths. */
    val session: SettingsStore get() = settings

    /** Restores an archived product through [path]. */
    suspend fun restoreProduct(path: String, productId: String): ProductAction = queryProductPath(path, productId)

    /**
     * These receiver-style aliases forward to the parsers of the same name, letting callers write
     * reply.parseStatusResult().
     */
    internal fun String.parseStatusOnly(): ProductAction = parseStatusOnly(this)
    internal fun String.parseStatusResult(): ProductAction = parseStatusResult(this)
    internal fun String.parseRedirectResult(): ProductAction = parseRedirectResult(this)
    internal fun String.parseErrorResult(): ProductAction = parseErrorResult(this)

    private fun parseStatusResult(json: String): ProductAction {
        val body = jsonOf(json) ?: return CommonResults
        // optBoolean gives false for a missing status, so such a reply counts as a failure here,
        // whereas parseRedirectResult and parseStatusOnly return CommonResults for it.
        return if (body.optBoolean("status")) {
            SuccessMessage(optText("infoText", body) ?: appContext.getString(R.string.info_title))
        } else {
            Message(optText("error", body) ?: appContext.getString(R.string.error_title))
        }
    }

    private fun parseRedirectResult(json: String): ProductAction {
        val body = jsonOf(json) ?: return CommonResults
        if (!body.has("status")) return CommonResults
        if (!body.optBoolean("status")) {
            return Message(getErrorMessage(body))
        }

        val redirectUrl = optText("redirectUrl", body)
        // A success reply without a usable redirectUrl is treated as unusable rather than as a
        // success.
        return if (redirectUrl == null) CommonResults else Redirect(redirectUrl)
    }

    private fun parseStatusOnly(json: String): ProductAction {
        val body = jsonOf(json) ?: return CommonResults
        if (!body.has("status")) return CommonResults
        if (!body.optBoolean("status")) {
            return Message(getErrorMessage(body))
        }

        return SuccessResult
    }

    private fun getErrorMessage(body: JSONObject): String {
        // Any saved code other than Russian falls back to Turkmen
        val currentLanguage = appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { savedCode -> if (savedCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }

        // E.g. with Russian saved and only "text" present, that text is returned; with neither
        // text field, "error" is used, then a generic string.
        return when (currentLanguage) {
            AppLanguage.RUSSIAN -> optText("textRu", body) ?: optText("text", body)
            else -> optText("text", body) ?: optText("textRu", body)
        } ?: optText("error", body) ?: appContext.getString(R.string.dealer_panel_error_generic)
    }

    fun parseErrorResult(json: String): ProductAction {
        val body = jsonOf(json) ?: return CommonResults
        // Only a present, non-null true status short-circuits to success; a missing or null status
        // is read as an error reply.
        if (body.has("status") && !body.isNull("status") && body.optBoolean("status")) return SuccessResult

        val currentLanguage = appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { savedCode -> if (savedCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }
        val isRussian = currentLanguage == AppLanguage.RUSSIAN
        val errorsObject = body.optJSONObject("errors")
        // The nested errors object is checked first; e.g. with Turkmen saved and errors
        // {"errorRu":"x"}, the result is "x", because the other language's field is the fallback.
        var localizedError = if (isRussian) {
            errorsObject?.let { optText("errorRu", it) } ?: errorsObject?.let { optText("error", it) }
        } else {
            errorsObject?.let { optText("error", it) } ?: errorsObject?.let { optText("errorRu", it) }
        }

        // Without a nested "errors" message, look at the top-level error and text fields
        if (localizedError.isNullOrBlank()) {
            localizedError = if (isRussian) {
                optText("errorRu", body) ?: optText("error", body) ?: optText("textRu", body) ?: optText("text", body)
            } else {
                optText("error", body) ?: optText("errorRu", body) ?: optText("text", body) ?: optText("textRu", body)
            }
        }

        if (!localizedError.isNullOrBlank()) return Message(localizedError)

        // errorCode may be a number or a string; toString turns a numeric 17 into "17", which is
        // then placed into the error-with-code string.
        val errorCode = if (body.has("errorCode") && !body.isNull("errorCode")) {
            body.opt("errorCode")?.toString()?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        } else {
            null
        }
        return errorCode?.takeIf { it.isNotBlank() }
            ?.let { Message(appContext.getString(R.string.product_action_error_with_code, it)) }
            ?: CommonResults
    }

    private fun jsonOf(json: String): JSONObject? = try {
        JSONObject(json)
    } catch (e: Exception) {
        null
    }

    private fun optText(key: String, body: JSONObject): String? {
        if (!body.has(key) || body.isNull(key)) return null

        // optString renders a non-string value as text, so a number 5 becomes "5"; the "null"
        // comparison drops a null stored as text.
        return body.optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }
}
