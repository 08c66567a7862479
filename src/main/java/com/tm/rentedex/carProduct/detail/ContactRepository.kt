/*
 * Requests a product's seller contacts from the server and turns the JSON reply into
 * CarProductDetailContacts. fetchContact runs on Dispatchers.IO and wraps all work in runCatching,
 * so a blank id, a network error, a denial or a malformed reply all come back as a failed Result
 * instead of being thrown. parseContact raises ContactRequestDeniedException when the status is
 * not true, and the view model maps that to its DENIED error.
 */
package com.tm.rentedex.carProduct.detail

import android.app.Application
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.network.ContactRequestDeniedException
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ContactRepository(
    application: Application
) {
    private val settings = SettingsStore(application)
    private val apiClient = ApiRepository(application, settings)

    suspend fun fetchContact(productId: String): Result<CarProductDetailContacts> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val trimmedId = productId.trim()
                // A blank id fails with IllegalArgumentException inside the Result, before any
                // request is sent.
                require(trimmedId.isNotEmpty()) { "Product id is required" }
                // The reply is cast to String; any other type throws ClassCastException, which
                // runCatching captures.
                val response = apiClient.postRequest(
                    apiEndPoint = "path.contact_request_v1",
                    params = ApiEndpoints.params(
                        "query.dev_id" to settings.getAndroidId(),
                        "query.app_version" to "4.0.7",
                        "query.app_type" to "android",
                        "query.contact_product_id" to trimmedId,
                        "query.product_type" to ""
                    )
                ) as String
                parseContact(response)
            }
        }
    }

    private fun parseContact(response: String): CarProductDetailContacts {
        val json = JSONObject(response)
        // A missing status counts as false and so as a denial.
        if (!json.optBoolean("status", false)) {
            throw ContactRequestDeniedException()
        }
        val contacts = json.optJSONObject("contacts") ?: error("Missing contacts object")
        val phoneNumber = contacts.optNonBlank("phoneNumber") ?: error("Missing phone number")
        // For "123, 4 ,56," the parts trim to "123", "4", "56" and "", and the length filter keeps
        // only "123" and "56".
        val extraPhones = contacts.optNonBlank("extra")
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.length > 1 }
            .orEmpty()
        return CarProductDetailContacts(
            phoneNumber,
            extraPhones
        )
    }

    private fun JSONObject.optNonBlank(name: String): String? {
        // An absent key, a JSON null, a blank value and the literal text "null" in any case are
        // all treated as missing.
        if (!has(name) || isNull(name)) return null
        val value = optString(name)
        return value.takeIf { it.isNotBlank() && !value.equals("null", ignoreCase = true) }
    }
}
