/*
 * Loads the owner's view of one part listing. It builds request parameters from the trimmed id,
 * device id and chosen language, posts them, and rejects a response whose status reads false.
 * Otherwise it combines the shared product parse with owner-only fields. The two private readers
 * turn missing, null, blank or "null" values into null or false, so the detail type sees one shape
 * of absent data. The whole load runs on the IO dispatcher.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.carProductPart.detail.ProductRepository
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.myProducts.ListingPhoneNumbers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONObject

class MyPartDetailRepository(application: Application) {
    internal val settings = SettingsStore(application)
    internal val apiClient = ApiRepository(application, settings)
    private val detailRepository = ProductRepository(application)
    private val appContext = application.applicationContext

    /**
     * A blank id throws IllegalArgumentException, and a failed status throws MyProductsException.
     * A body that is not a JSON object makes the JSONObject constructor throw JSONException.
     */
    suspend fun loadDetail(productId: String): MyPartProductDetail = withContext(Dispatchers.IO) {
        val id = productId.trim()
        require(id.isNotEmpty()) { "Product id is required" }

        val languageCode = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Anything other than Russian falls back to Turkmen.
        val lang = when (languageCode) {
            AppLanguage.RUSSIAN.code -> AppLanguage.RUSSIAN
            else -> AppLanguage.TURKMEN
        }.apiCode()
        val androidId = settings.getAndroidId()
        val params = ApiEndpoints.params(
            "query.dev_id" to androidId,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.product_id" to id,
            "query.lang" to lang
        )
        val raw = apiClient.postRequest("path.get_my_part", params = params)
        val root = JSONObject(raw)
        // A missing or JSON-null status counts as success. Any present value that optBoolean does
        // not read as true fails the load, so the string "no" also fails.
        if (root.has("status") && !root.isNull("status") && !root.optBoolean("status")) {
            // Only a non-blank code that is not the text "null" is kept, so {"errorCode": 17}
            // gives "17" and {"errorCode": ""} gives null.
            val errorCode = if (root.has("errorCode") && !root.isNull("errorCode")) {
                root.opt("errorCode")?.toString()
                    ?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
            } else {
                null
            }
            throw MyProductsException(errorCode, null)
        }
        // The full raw text goes to the shared parser, while root serves the owner-only fields
        // below.
        val base = detailRepository.parseProduct(raw)
        val contactStat = root.optJSONObject("contactStat")
        // The short key is tried first, then the long one.
        val ignoreReason = root.readStringField("ig") ?: root.readStringField("ignoreReason")

        // contactStatVisible depends only on the contactStat object being present, even when both
        // counts inside it are absent.
        MyPartProductDetail(
            product = base,
            ignoreReason = ignoreReason,
            totalCalls = contactStat?.readStringField("totalCalls"),
            totalSms = contactStat?.readStringField("totalSms"),
            contactStatVisible = contactStat != null,
            confirmationCode = root.readStringField("confirmationCode"),
            phoneNumbers = ListingPhoneNumbers.fromJson(root),
            videoUpload = root.readBooleanField("videoUpload"),
            autoUp = root.readBooleanField("autoUp"),
            isNewProduct = if (root.has("newProduct") && !root.isNull("newProduct")) {

                // Only this flag keeps a missing or null key as null rather than false, so unknown
                // stays distinct from not new.
                root.readBooleanField("newProduct")
            } else {
                null
            },
            dateCreated = root.readStringField("dateCreated"),
            activeUntil = root.readStringField("au") ?: root.readStringField("activeUntil")
        )
    }

    /**
     * Returns null for a missing key, JSON null, blank text or the literal "null" in any case.
     * Otherwise optString returns the value, with numbers given as their text, for example 12
     * becomes "12".
     */
    private fun JSONObject.readStringField(key: String): String? {
        if (!has(key) || isNull(key)) return null
        val value = optString(key)
        if (value.isBlank() || value.equals("null", ignoreCase = true)) return null
        return value
    }

    /**
     * True comes from true, any number whose toInt is non-zero, or the strings "true" in any case
     * and "1". Everything else is false, so 0.5 becomes 0 and reads false, and "yes" also reads
     * false.
     */
    private fun JSONObject.readBooleanField(key: String): Boolean {
        if (!has(key) || isNull(key)) return false
        return when (val value = opt(key)) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value.equals("true", ignoreCase = true) || value == "1"
            else -> false
        }
    }
}
