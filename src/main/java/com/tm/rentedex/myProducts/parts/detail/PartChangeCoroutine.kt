/*
 * Sends a part change request with the two trimmed ids plus device, language and app data, and
 * turns the reply into a ProductAction through parseErrors. Network failures give EmptyResult.
 * HTTP errors first try the error body, then the status code, then the default result.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException
import language.AppLanguage
import retrofit2.HttpException

internal suspend fun ProductResponseParser.partChangeCoroutine(
    sourceId: String,
    targetId: String
): ProductAction {
    return try {
        // Only a stored code equal to the Russian code selects Russian; a missing or any other
        // value falls back to Turkmen.
        val appLanguage = run {
            val preferences = appContext
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE)

            val code = preferences.getString("app_language", null)
            if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        }
        val parameters = mapOf(
            "sourceId" to sourceId.trim(),
            "targetId" to targetId.trim(),
            "devId" to settings.deviceId(),
            "lang" to appLanguage.code,
            "appType" to "android",
            "appVersion" to "4.0.7"
        )
        val body = network.postRequest("path.part_change_top", parameters)
        parseErrors(body)
    } catch (error: IOException) {
        // A network failure yields EmptyResult rather than a user message.
        EmptyResult
    } catch (error: HttpException) {
        // Reading the error body can itself fail; runCatching turns that into an empty string,
        // which skips body parsing.
        val body = runCatching {
            error.response()?.errorBody()?.string().orEmpty()
        }.getOrDefault("")
        if (body.isNotBlank()) {
            val parsed = parseErrors(body)
            // Only a Message parsed from the body is returned; any other parsed result falls
            // through to the status-code message.
            if (parsed is Message) return parsed
        }

        // A non-positive status code counts as absent, so the default result is used instead of a
        // coded message.
        val code = error.code()
            .takeIf { it > 0 }
            ?.toString()
        if (!code.isNullOrBlank()) {
            Message(
                appContext.getString(
                    R.string.product_action_error,
                    code
                )
            )
        } else {
            CommonResults.defaultResult
        }
    } catch (error: Exception) {
        CommonResults.defaultResult
    }
}
