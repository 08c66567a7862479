/*
 * Posts a request to move one product to the top, sending the trimmed source and target ids, the
 * device id, the UI language and fixed client fields, and turns the reply into a ProductAction
 * through parseErrorResult. I/O failures give EmptyResult.instance. An HTTP error gives the
 * server's own Message when its body parses to one, otherwise a localized retry text with the
 * status code. Any other exception gives CommonResults.Default.
 */
package com.tm.rentedex.myProducts.other

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import language.AppLanguage
import retrofit2.HttpException
import java.io.IOException

suspend fun ProductGateway.changeProductTop(sourceId: String, targetId: String): ProductAction {
    return try {
        // Any stored language other than Russian falls back to Turkmen
        val lang = if (
            appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null) != AppLanguage.RUSSIAN.code
        ) AppLanguage.TURKMEN else AppLanguage.RUSSIAN
        val params = mapOf(
            Pair("sourceId", sourceId.trim()),
            Pair("targetId", targetId.trim()),
            Pair("devId", settings.deviceId()),
            Pair("lang", lang.apiValue()),
            Pair("appType", "android"),
            Pair("appVersion", "4.0.7")
        )
        val body = api.postRequest("path.other_product_change_top", params = params)
        body.parseErrorResult()
    } catch (_: IOException) {
        EmptyResult.instance
    } catch (error: HttpException) {
        // Prefer the server's own message from the error body, else report the HTTP code
        val raw = try {
            // Reading the error body can throw as well; that case counts as an empty body, so the
            // status code path still runs.
            error.response()?.errorBody()?.string().orEmpty()
        } catch (_: Throwable) {
            ""
        }
        if (raw.isNotBlank()) {
            val parsed = raw.parseErrorResult()
            // A body that parses to anything other than a Message is dropped, and the status code
            // is used instead.
            if (parsed is Message) return parsed
        }
        val code = error.code()
        // A 404, for example, yields failed_try_again_code filled with "404"; a code of zero or
        // less gives CommonResults.Default.
        if (code > 0) {
            val rendered = code.toString()
            return if (rendered.isNotBlank()) Message(appContext.getString(R.string.failed_try_again_code, rendered)) else CommonResults.Default
        }
        CommonResults.Default
    } catch (_: Exception) {
        CommonResults.Default
    }
}
