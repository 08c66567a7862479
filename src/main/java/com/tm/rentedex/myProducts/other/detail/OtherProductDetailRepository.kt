/*
 * Fetches one of the user's own listings on the IO dispatcher and builds a MyOtherProductDetail
 * from the JSON reply. A reply whose "status" is explicitly false throws MyProductsException with
 * any error code it carries. Otherwise the shared product parser reads the common fields, and the
 * private readers pick up the owner-only ones. Those readers treat a missing key, JSON null, blank
 * text and the text "null" alike.
 */
package com.tm.rentedex.myProducts.other.detail

import android.app.Application
import com.tm.rentedex.myProducts.ListingPhoneNumbers
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.otherProduct.detail.OtherProductDetailParser
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class OtherProductDetailRepository(application: Application) {
    internal val mLoad = SettingsStore(application)
    internal val network = ApiRepository(application, mLoad)
    private val detailMapper = OtherProductDetailParser(application)

    suspend fun loadDetail(productId: String): MyOtherProductDetail = withContext(Dispatchers.IO) {
        val trimmedProductId = productId.trim()
        // A blank or whitespace-only id throws IllegalArgumentException before any request is
        // sent.
        require(trimmedProductId.isNotEmpty()) { "Product id is required" }

        val params = ApiEndpoints.params(
            "query.dev_id" to mLoad.getAndroidId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.product_id" to trimmedProductId
        )

        val response = network.postRequest(
            apiEndPoint = "path.other_product_get_my",
            params = params
        )

        val json = JSONObject(response)
        // A missing or null status counts as success; only a status that optBoolean reads as false
        // is an error.
        if (json.has("status") && !json.isNull("status") && !json.optBoolean("status", false)) {
            // The code may be of any JSON type and is turned into text; blank or "null" text gives
            // null.
            val errorCode = if (json.has("errorCode") && !json.isNull("errorCode")) json.opt("errorCode")?.toString()?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) } else null
            throw MyProductsException(errorCode, null)
        }

        val product = detailMapper.parseProduct(response)
        val extraPhoneNumbers = parseExtraNumbers(json)
        // Any extra numbers the product parser produced are replaced by the ones read here.
        val detail = product.copy(extraPhoneNumbers = extraPhoneNumbers)
        // The presence of contactStat alone makes the stats visible, even if both counts are
        // absent.
        val contactStats = json.optJSONObject("contactStat")

        MyOtherProductDetail(
            product = detail,
            ignoreReason = readString("ig", json) ?: readString("ignoreReason", json),
            totalCalls = contactStats?.let { readString("totalCalls", it) },
            totalSms = contactStats?.let { readString("totalSms", it) },
            contactStatVisible = contactStats != null,
            confirmationCode = readString("confirmationCode", json),
            phoneNumbers = ListingPhoneNumbers.fromJson(json),
            videoUpload = readBoolean(json, "videoUpload"),
            autoUp = readBoolean(json, "autoUp"),
            dateCreated = readString("dateCreated", json),
            activeUntil = readString("au", json) ?: readString("activeUntil", json)
        )
    }

    private fun parseExtraNumbers(json: JSONObject): List<String> {
        // An array takes precedence; entries one character or shorter and the text "null" are
        // dropped, so ["12345", "", "null"] gives ["12345"].
        json.optJSONArray("extraPhoneNumbers")?.let { optArray ->
            return (0 until optArray.length()).mapNotNull { index ->
                    optArray.optString(index).trim().takeIf { it.length > 1 && !it.equals("null", ignoreCase = true) }
                }
        }

        // Otherwise a comma-separated string is split, so "111, ,222" gives ["111", "222"].
        val str = readString("extraPhoneNumbers", json) ?: return emptyList()
        return str.split(",")
            .map { it.trim() }
            .filter { it.length > 1 && !it.equals("null", ignoreCase = true) }
    }

    private fun readBoolean(json: JSONObject, key: String): Boolean {
        if (!json.has(key) || json.isNull(key)) {
            return false
        }
        // True for a true boolean, any non-zero number, or the text "true" or "1"; anything else,
        // such as "yes", is false.
        return when (val value = json.opt(key)) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value.equals("true", ignoreCase = true) || value == "1"
            else -> false
        }
    }

    private fun readString(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) {
            return null
        }
        // optString also turns non-string values such as numbers into text.
        return json.optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }
}
