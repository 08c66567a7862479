/*
 * Loads the owner's view of one car listing. It checks the id and takes the request language from
 * stored app settings, then posts the request and checks the reply's status. It then parses the
 * car product and the owner-only extras from the same JSON into MyCarProductDetail. A blank id
 * throws IllegalArgumentException; a false status or an unparsable product throws
 * MyProductsException.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.Context
import com.tm.rentedex.myProducts.ListingPhoneNumbers
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject

internal class FetchMyCarDetail(
    private val productId: String,
    private val repository: MyCarDetailRepository
) {
    suspend operator fun invoke(): MyCarProductDetail {
        val id = productId.trim()
        // The id is trimmed first, so a whitespace-only id also fails here, before any network
        // call.
        require(id.isNotEmpty()) { "Product id is required" }
        val langCode = repository.appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Any stored language other than Russian falls back to Turkmen
        val lang = if (langCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val query = ApiEndpoints.params(
            "query.dev_id" to repository.settings.androidId,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.product_id" to id,
            "query.lang" to lang.apiValue()
        )
        val rawJson = repository.api.postRequest("path.get_my_car", query)
        val jsonObj = JSONObject(rawJson)
        // Only an explicit false status is an error; a missing or JSON null status goes on to
        // parsing.
        if (jsonObj.has("status") && !jsonObj.isNull("status") && !jsonObj.optBoolean("status")) {
            // errorCode is null when it is absent, blank or the text "null", because toString
            // renders JSONObject.NULL as "null".
            val errorCode = jsonObj.opt("errorCode")?.toString()?.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
            throw MyProductsException(errorCode, null)
        }
        val product = repository.carProductRepository.parseWithLanguage(rawJson)
        val contactStat = jsonObj.optJSONObject("contactStat")
        val ignorePeriod = repository.optNonBlankString(jsonObj, "ig")
        val totalCalls = contactStat?.let { repository.optNonBlankString(it, "totalCalls") }
        val totalSms = contactStat?.let { repository.optNonBlankString(it, "totalSms") }
        // The contact-stat block is visible whenever the object exists, even if both counts inside
        // it are absent.
        val hasContactStat = contactStat != null
        val confirmationCode = repository.optNonBlankString(jsonObj, "confirmationCode")
        val phoneNumbers = ListingPhoneNumbers.fromJson(jsonObj)
        // The short key "au" wins over "activeUntil" when both are present and non-blank.
        val activeUntilApi = repository.optNonBlankString(jsonObj, "au")
            ?: repository.optNonBlankString(jsonObj, "activeUntil")
        return MyCarProductDetail(
            product = product ?: throw MyProductsException(null, null),
            ignoreReason = ignorePeriod,
            totalCalls = totalCalls,
            totalSms = totalSms,
            contactStatVisible = hasContactStat,
            confirmationCode = confirmationCode,
            phoneNumbers = phoneNumbers,
            activeUntil = activeUntilApi
        )
    }
}
