/*
 * Builds its own settings store and network client from the application, then uses them to post a
 * like request for a product and reads the status flag from the JSON reply.
 */
package com.tm.rentedex.otherProduct.detail

import android.app.Application
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

class OtherProductApi(application: Application) {
    val settings = SettingsStore(application)
    val network = ApiRepository(application, settings)

    suspend fun likeProduct(path: String, productId: String, info: String?): Boolean {
        val id = productId.trim()
        if (id.isEmpty()) throw IllegalArgumentException("Product id is required")
        val query = mutableMapOf(
            "id" to id,
            "devId" to settings.getAndroidId(),
            "type" to "OTHER",
            "appType" to "android",
            "appVersion" to "4.0.7",
        )
        // Only the like-other-product path carries info; a null or blank value is sent as the text
        // null.
        if (path == "path.like_other_product") {
            query["info"] = info?.trim().orEmpty().ifEmpty { "null" }
        }
        return JSONObject(network.postRequest(path, query)).optBoolean("status")
    }
}
