/*
 * Fetches the seller's contacts for an OTHER product on the IO dispatcher and turns the reply into
 * a phone number plus a list of extra contact handles. requestContact trims the id, builds the
 * query from the device id and app info, posts it, and passes the body to parseContact. Any
 * failure comes back as a failed Result instead of being thrown, including an empty id, a false
 * status or a missing phone.
 */
package com.tm.rentedex.otherProduct.detail

import android.app.Application
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.network.ContactRequestDeniedException
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OtherProductDetailRepository(
    application: Application
) {
    private val settings = SettingsStore(application)
    private val api = ApiRepository(application, settings)

    suspend fun requestContact(productId: String): Result<OtherProductDetailContacts> = withContext(Dispatchers.IO) {
        runCatching {
            val normalizedProductId = productId.trim()
            require(normalizedProductId.isNotEmpty()) { "Product id is required" }
            val params = ApiEndpoints.params(
                "query.dev_id" to settings.getAndroidId(),
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
                "query.contact_product_id" to normalizedProductId,
                "query.product_type" to "OTHER"
            )
            parseContact(api.postRequest("path.contact_request_v1", params = params))
        }
    }

    private fun parseContact(body: String): OtherProductDetailContacts {
        val json = JSONObject(body)
        // A missing status counts as false, so the request is treated as denied.
        if (!json.optBoolean("status", false)) {
            throw ContactRequestDeniedException()
        }
        val contacts = json.optJSONObject("contacts")
            ?: throw IllegalStateException("Missing contacts object")
        val phone = contacts.optNonBlankString("phoneNumber")
            ?: throw IllegalStateException("Missing phone number")
        val extra = contacts.optNonBlankString("extra")
        // "extra" holds a comma-separated list of additional contacts
        val socials = if (extra.isNullOrBlank()) {
            emptyList()
        } else {
            // Example: " @a b, x ,tg" splits into " @a b", " x " and "tg". Removing whitespace
            // gives "@ab", "x" and "tg", and the length filter drops "x", leaving "@ab" and "tg".
            extra.split(",")
                .map { it.filterNot(Char::isWhitespace) }
                .filter { it.length > 1 }
        }
        return OtherProductDetailContacts(phone, socials)
    }

    /**
     * Treats an absent key, a JSON null, a blank value or the text "null" in any letter case as no
     * value.
     */
    private fun JSONObject.optNonBlankString(name: String): String? {
        if (!has(name) || isNull(name)) return null
        return optString(name)
            .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }
}
