package com.tm.rentedex.carProduct.detail

import android.app.Application
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

/**
 * Sends favorite requests to the API, using the device settings for the request values.
 */
internal class FavoriteRepository(application: Application) {

    companion object {
        /** API path for liking another (non-car) product. */
        const val ACTION_FAVORITE = "path.like_other_product"
    }

    private val settings = SettingsStore(application)

    private val apiClient = ApiRepository(application, settings)

    /**
     * Sends a request for the given product to the API.
     *
     * @param action the API path to call.
     * @param productId id of the product.
     * @param note optional note to attach to the favorite; only included for [ACTION_FAVORITE],
     * and sent as `"null"` when null or blank.
     * @return `true` if the server reported the operation as successful.
     * @throws IllegalArgumentException if [productId] is blank.
     */
    suspend fun sendNote(
        action: String,
        productId: String,
        note: String?
    ): Boolean {
        val productId = productId.trim()
        require(productId.isNotEmpty()) {"Product id is required"}

        val values = mutableMapOf(
            "id" to productId,
            "devId" to settings.androidId,
            "type" to "CAR",
            "appType" to "android",
            "appVersion" to "4.0.7"
        )

        if (action == ACTION_FAVORITE) {
            values["info"] = note?.trim().takeUnless { it.isNullOrEmpty() } ?: "null"
        }

        val jsonString = apiClient.postRequest(action, values)
        val jsonObject = JSONObject(jsonString)

        return jsonObject.optBoolean("status")
    }
}
