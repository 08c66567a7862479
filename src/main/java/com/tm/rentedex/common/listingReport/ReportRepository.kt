/*
 * Sends a listing report through ApiRepository and turns every outcome into a ListingReportBase.
 * requestReport checks the id, posts the fields to the endpoint chosen by the listing type, and
 * passes the raw reply to parseResponse. Network, HTTP and other exceptions become Failed with a
 * localized message. buildMessage joins an optional status line with the server's message, both
 * for HTTP errors and for error replies.
 */
package com.tm.rentedex.common.listingReport

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import app.ui.ErrorViewUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import language.AppLanguage
import org.json.JSONObject

internal class ReportRepository(context: Context) {

    /**
     * Application context, so holding it does not keep the caller's activity alive.
     */
    private val context = context.applicationContext
    private val settings = SettingsStore(context)
    private val api = ApiRepository(context, settings)

    suspend fun requestReport(
        id: String,
        type: ListingReportType,
        reportType: String,
        note: String
    ): ListingReportBase {
        // Blank or whitespace-only ids fail here without any network call.
        val normalizedId = id.trim()
        if (normalizedId.isEmpty()) {
            return ListingReportBase.Failed(context.getString(R.string.tm_error_undefined))
        }

        return try {
            val response = api.postRequest(
                type.endpoint(),
                mapOf(
                    type.idParam() to normalizedId,
                    "devId" to settings.getAndroidId(),
                    "reportType" to reportType,
                    "reason" to note,
                    "appType" to "android",
                    "appVersion" to "4.0.7"
                )
            )

            parseResponse(response)
        } catch (t: CancellationException) {
            throw t
        } catch (t: IOException) {
            ListingReportBase.Failed(context.getString(R.string.error_no_internet))
        } catch (t: retrofit2.HttpException) {
            // Only positive codes add a status line; a 404, for example, gives the tm_error_status
            // text filled with "404".
            val statusCode = t.code().takeIf { code -> code > 0 }
            val statusSuffix = statusCode?.let { code -> context.getString(R.string.tm_error_status, code.toString()) }.orEmpty()
            val responseBody = ErrorViewUtils.parseHttpError(t, context).message?.trim().orEmpty()
            ListingReportBase.Failed(buildMessage(statusSuffix, responseBody))
        } catch (t: Exception) {
            ListingReportBase.Failed(context.getString(R.string.tm_error_undefined))
        }
    }

    private fun parseResponse(raw: String): ListingReportBase {
        val json = runCatching { JSONObject(raw) }.getOrNull()
            ?: return ListingReportBase.Failed(context.getString(R.string.tm_error_undefined))

        // Success needs a status that is present, not null, and reads as true; anything else falls
        // through to error parsing.
        if (json.has("status") && !json.isNull("status") && json.optBoolean("status")) {
            return ListingReportBase.Success
        }

        // Only a stored language equal to the Russian code selects Russian error texts; a missing
        // or different value selects Turkmen.
        val language = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        val appLanguage =
            if (language == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val isRu = appLanguage == AppLanguage.RUSSIAN

        val errorInfo = ErrorViewUtils.parseErrorBody(json, isRu)
        val statusSuffix = errorInfo.code?.let { code -> context.getString(R.string.tm_error_status, code) }.orEmpty()
        val responseBody = errorInfo.message?.trim().orEmpty()
        return ListingReportBase.Failed(buildMessage(statusSuffix, responseBody))
    }

    /**
     * Joins the non-blank parts with a newline, so a status text plus "Not found" gives two lines;
     * if both parts are blank, the generic undefined-error text is used.
     */
    private fun buildMessage(statusSuffix: String, body: String): String {
        return listOf(statusSuffix, body)
            .filter { value -> value.isNotBlank() }
            .joinToString(separator = "\n")
            .ifBlank { context.getString(R.string.tm_error_undefined) }
    }
}
