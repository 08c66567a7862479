/*
 * Fetches pages of payment orders from the API and deletes single orders, turning JSON replies
 * into PaymentOrder and PaymentPage values. Both calls need a non-blank auth header from
 * SettingsStore, and they report any failure as null or false rather than throwing.
 */
package com.tm.rentedex.payment

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class PaymentRepository(context: Context) {
    val appContext = context.applicationContext
    val settings = SettingsStore(appContext)
    val apiClient = ApiRepository(appContext, settings)

    suspend fun fetchPaymentOrders(offset: Int): PaymentPage? {
        val token = settings.getAuthHeader()
        if (token.isNullOrBlank()) return null
        return try {
            // The language is Russian only when the saved code matches AppLanguage.RUSSIAN; any
            // other or missing value falls back to Turkmen.
            val lang = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
                .let { savedLanguage ->
                    if (savedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
                }
                .apiValue()
            val response = apiClient.postRequest(
                apiEndPoint = "path.payment_orders",
                params = mapOf("lang" to lang, "offset" to offset.toString(), "max" to "20")
            ) as? String ?: return null
            // A missing data array gives an empty page, and entries that are not objects are
            // skipped.
            val data = JSONObject(response).optJSONArray("data") ?: JSONArray()
            val items = buildList {
                for (index in 0 until data.length()) {
                    val item = data.optJSONObject(index) ?: continue
                    add(
                        PaymentOrder(
                            id = item.optNonEmptyString("id"),
                            title = item.optNonEmptyString("title"),
                            description = item.optNonEmptyString("description"),
                            orderDate = item.optNonEmptyString("orderDate"),
                            amount = item.optNonEmptyString("amount"),
                            success = item.has("successStatus") &&
                                !item.isNull("successStatus") &&
                                item.optBoolean("successStatus", false)
                        )
                    )
                }
            }
            // hasMore comes from page fullness: 20 items gives true and 19 gives false, so a final
            // page of exactly 20 still reports more.
            PaymentPage(items, items.size >= 20)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun deletePaymentOrder(orderId: String): Boolean {
        if (orderId.isBlank() || settings.getAuthHeader().isNullOrBlank()) return false
        return try {
            val response = apiClient.postRequest(
                apiEndPoint = "path.payment_order_delete",
                params = mapOf("id" to orderId)
            ) as? String ?: return false
            // A missing status flag counts as a failed delete.
            JSONObject(response).optBoolean("status", false)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns null for absent, JSON-null, empty or literal "null" values, so callers see one form
     * of missing text.
     */
    private fun JSONObject.optNonEmptyString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        val value = optString(key)
        return value.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }

}
