/*
 * Fetches contact and view statistics for one product from the API and turns the JSON reply into a
 * ContactsStatPage. loadStats builds the request from device, language and product values, posts
 * it, then parses totals, per-phone counts, two time series and a date range. Missing or malformed
 * fields fall back to "0", 0, empty lists or empty strings through the readString and readLong
 * helpers rather than failing. A reply that is not valid JSON throws to the caller instead.
 */
package com.tm.rentedex.myProducts.common.stats

import android.app.Application
import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONObject

class StatsRepository(application: Application) {
    /**
     * SettingsStore supplies the device id for requests and is also handed to the ApiRepository
     * client.
     */
    private val settings = SettingsStore(application)
    private val apiClient = ApiRepository(application, settings)
    private val appContext = application.applicationContext

    /**
     * Runs on Dispatchers.IO so the network call and JSON parsing stay off the caller's thread;
     * any exception propagates to the caller.
     */
    suspend fun loadStats(
        productId: String,
        productType: String,
        mainPhone: String?
    ): ContactsStatPage = withContext(Dispatchers.IO) {
        // The language is read straight from the app_settings preferences, not through
        // SettingsStore.
        val savedLanguage = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Anything other than Russian falls back to Turkmen
        val lang = if (savedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val apiParams = ApiEndpoints.params(
            "query.dev_id" to settings.getAndroidId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.lang" to lang.apiCode(),

            "query.contact_product_id" to productId,
            "query.product_type" to productType
        )
        val response = apiClient.postRequest(
            "path.contact_view_stat",
            apiParams
        )

        // Throws JSONException if the reply is not a JSON object; nothing in this method catches
        // it.
        val root = JSONObject(response)
        val mainPhoneValue = mainPhone.orEmpty()
        val totalObj = root.optJSONObject("contactStatTotal")
        // Totals stay as text; a missing object or key, a blank value or the literal "null" gives
        // "0".
        val totalCalls = totalObj?.readString("totalCalls") ?: "0"
        val totalSms = totalObj?.readString("totalSms") ?: "0"

        val byPhoneObj = totalObj?.optJSONObject("byPhone")
        val phones = if (byPhoneObj == null) {
            emptyList()
        } else {
            // With no main phone, mainKey is empty, so no key is marked main and keys that
            // normalize to an empty string are dropped by the filter below.
            val mainKey = mainPhoneValue.normPhone()
            val keys = byPhoneObj.keys().asSequence().toList()
            buildList {
                // The first key matching the main phone goes first, then all keys not matching it
                keys.firstOrNull { it.normPhone() == mainKey && mainKey.isNotEmpty() }?.let { add(it) }
                // Excludes every key matching the main phone, so when several keys normalize to it
                // only the first one, added above, survives.
                addAll(keys.filter { it.normPhone() != mainKey })
            }.mapNotNull { normalizedKey ->
                    val counts = byPhoneObj.optJSONObject(normalizedKey) ?: return@mapNotNull null
                    ContactsStatPhone(
                        calls = counts.readLong("calls"),
                        sms = counts.readLong("sms"),
                        phone = normalizedKey,
                        isMain = normalizedKey.normPhone() == mainKey && mainKey.isNotEmpty()
                    )
                }
        }

        val viewSeriesObj = root.optJSONObject("viewCountSeries")
        val viewSeriesArray = viewSeriesObj?.optJSONArray("timeSeries")
        val viewCountSeries = if (viewSeriesArray == null) {
            emptyList()
        } else {
            val items = mutableListOf<ContactsStatPoint>()
            for (i in 0 until viewSeriesArray.length()) {
                // Non-object entries are skipped, so the series can be shorter than the array.
                val item = viewSeriesArray.optJSONObject(i) ?: continue
                items.add(
                    ContactsStatPoint(
                        value = item.readLong("views"),
                        dateLabel = item.readString("displayDate").orEmpty()
                    )
                )
            }
            items
        }

        val contactSeriesObj = root.optJSONObject("contactStatSeries")
        val contactSeriesArray = contactSeriesObj?.optJSONArray("timeSeries")
        val contactStatSeries = if (contactSeriesArray == null) {
            emptyList()
        } else {
            val items = mutableListOf<ContactsStatContactPoint>()
            for (i in 0 until contactSeriesArray.length()) {
                // Same skipping rule as the view series: non-object entries are left out.
                val item = contactSeriesArray.optJSONObject(i) ?: continue
                items.add(
                    ContactsStatContactPoint(
                        calls = item.readLong("calls"),
                        sms = item.readLong("sms"),
                        dateLabel = item.readString("displayDate").orEmpty()
                    )
                )
            }
            items
        }

        // Example: fromDate "01.05" and toDate "31.05" give "01.05 - 31.05"; with only toDate
        // present the range is just "31.05", and with neither it is empty.
        val periodFrom = root.readString("fromDate").orEmpty()
        val periodTo = root.readString("toDate").orEmpty()
        val period = when {
            periodFrom.isBlank() && periodTo.isBlank() -> ""
            periodFrom.isBlank() -> periodTo
            periodTo.isBlank() -> periodFrom
            else -> "$periodFrom - $periodTo"
        }

        ContactsStatPage(
            totalCalls = totalCalls,
            totalSms = totalSms,
            phones = phones,
            viewSeries = viewCountSeries,
            contactSeries = contactStatSeries,
            dateRange = period
        )
    }

    /**
     * Returns null for a missing key, JSON null, a blank value or the string "null" in any letter
     * case, so callers apply their own default.
     */
    private fun JSONObject.readString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        return this.optString(key)
            .ifBlank { null }
            ?.takeIf { !it.equals("null", ignoreCase = true) }
    }

    /**
     * Numbers are truncated, so 3.9 gives 3; strings are parsed, so "12" gives 12; anything
     * missing or unparsable gives 0.
     */
    private fun JSONObject.readLong(key: String): Long {
        if (!has(key) || isNull(key)) return 0L
        val value = opt(key)
        return when (value) {
            is Number -> value.toLong()
            else -> optString(key).toLongOrNull() ?: 0L
        }
    }

    /**
     * Both the byPhone keys and the main phone pass through this, so matching depends only on what
     * PhoneNumberKey.normalize returns.
     */
    private fun String.normPhone(): String = PhoneNumberKey.normalize(this)
}
