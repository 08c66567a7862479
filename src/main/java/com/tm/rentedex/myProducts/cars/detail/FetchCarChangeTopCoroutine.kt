/*
 * Asks the server to move a car's top place from the source listing to the target listing, and
 * maps the outcome to a ProductAction. The request body carries the trimmed ids, the device id,
 * the chosen language and fixed app details, and the reply goes through parseErrors. Network
 * failures give EmptyResult. HTTP errors are parsed from their error body first, then fall back to
 * a status-code message. Any other exception gives CommonResults.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.EmptyResult
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.ProductAction
import java.io.IOException
import language.AppLanguage
import retrofit2.HttpException

suspend  fun CarChangeRepository.fetchCarChangeTop(sourceId: String, targetId: String): ProductAction {
    return try {
        // A stored value equal to the Russian code selects Russian; any other value, or none at
        // all, selects Turkmen.
        val lang = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { selected -> if (selected == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }

        val body = mapOf(
            "sourceId" to sourceId.trim(),
            "targetId" to targetId.trim(),
            "devId" to settings.getDeviceId(),
            "lang" to lang.apiCode(),
            "appType" to "android",
            "appVersion" to "4.0.7",
        )

        val responseBody =
            network.postRequest("path.car_change_top", body)

        parseErrors(responseBody)
    } catch (e: IOException) {
        EmptyResult
    } catch (e: HttpException) {
        val raw = runCatching { e.response()?.errorBody()?.string().orEmpty() }.getOrDefault("")
        if (raw.isNotBlank()) {
            val parsed = parseErrors(raw)
            // Only a Message parsed from the error body is returned here; any other parse result
            // falls through to the status-code message.
            if (parsed is Message) return parsed
        }
        // For example, status 500 gives "500" for the failure string, while a code of 0 or less
        // gives null and so CommonResults.
        val fallback = e.code().takeIf { it > 0 }?.toString().takeIf { !it.isNullOrBlank() }
        if (!fallback.isNullOrBlank()) {
            Message(appContext.getString(R.string.tm_top_up_balance_failed, fallback))
        } else {
            CommonResults
        }
    } catch (e: Exception) {
        CommonResults
    }
}
