/*
 * Fetches a product's option groups over the network and parses them into MyProductOptionGroup
 * lists, with titles in the stored app language. The request carries the product id, device id,
 * app type and version. The raw reply is either an error object with a false status, which becomes
 * MyProductsException, or a JSON array of groups. Entries that are not objects, groups with no
 * items, and items with no option value are all dropped, so the result can be an empty list.
 */
package com.tm.rentedex.myProducts.common

import android.content.Context
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

internal class ProductOptionsLoader(
    private val repository: ProductRepository,
    private val productId: String
) {

    suspend fun load(): List<MyProductOptionGroup> {
        val id = productId.trim()
        // An id that is blank or only whitespace fails before any request is sent.
        if (id.isEmpty()) throw IllegalArgumentException("Product id is required")
        // A missing app_language preference gives null, which does not match the Russian code, so
        // the Turkmen fields are read.
        val lang = repository.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Any language other than Russian is treated as Turkmen
        val isTurkmenLanguage = lang != AppLanguage.RUSSIAN.code
        val query = ApiEndpoints.params(
            "query.product_id" to id,
            "query.dev_id" to repository.settings.deviceId(),
            "query.app_type" to "android",
            "query.app_version" to "4.0.7"
        )
        val raw = repository.network.postRequest(
            repository.productKey,
            query
        )
        val trimmed = raw.trim()
        // An error reply comes as an object instead of the groups array
        if (trimmed.startsWith("{")) {
            val obj = JSONObject(raw)
            // Only an explicit false status throws. An object with status true, or with no status,
            // falls through to JSONArray(raw), which throws JSONException because the text is not
            // an array.
            if (obj.has("status") && !obj.isNull("status") && !obj.optBoolean("status")) {
                // A numeric code such as 0 becomes "0". A code that is missing, JSON null, blank
                // or the text "null" gives null.
                val errorCode = obj.takeIf { it.has("errorCode") && !it.isNull("errorCode") }
                    ?.opt("errorCode")
                    ?.toString()
                    ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
                throw MyProductsException(errorCode, null)
            }
        }
        val arr = JSONArray(raw)
        return (0 until arr.length()).mapNotNull { i ->
            val groupObj = arr.optJSONObject(i) ?: return@mapNotNull null
            val itemsArr = groupObj.optJSONArray("items")
            // A missing or empty items array drops the whole group.
            if (itemsArr == null || itemsArr.length() == 0) return@mapNotNull null

            val items = (0 until itemsArr.length()).mapNotNull { j ->
                val itemObj = itemsArr.optJSONObject(j) ?: return@mapNotNull null
                val option = ProductRepository.optNonEmptyString("option", itemObj) ?: return@mapNotNull null
                val errorObj = itemObj.optJSONObject("error")
                MyProductOptionItem(
                    option = option,
                    title = ProductRepository.optStringWithFallback("title", "titleRu", itemObj, isTurkmenLanguage),
                    description = ProductRepository.optStringWithFallback("desc", "descRu", itemObj, isTurkmenLanguage),
                    price = ProductRepository.optNonEmptyString("price", itemObj),
                    hasError = itemObj.optBoolean("hasError"),
                    errorText = errorObj?.let {
                        // errorText is set only when the error object gives non-blank text.
                        ProductRepository.optStringWithFallback("text", "textRu", it, isTurkmenLanguage)
                    }?.takeIf { it.isNotBlank() }
                )
            }
            // A group whose items were all dropped is skipped too. For example, two items that
            // both lack option produce no group.
            if (items.isEmpty()) return@mapNotNull null

            MyProductOptionGroup(
                code = ProductRepository.optNonEmptyString("code", groupObj),
                title = ProductRepository.optStringWithFallback("title", "titleRu", groupObj, isTurkmenLanguage),
                items = ArrayList(items)
            )
        }
    }
}
