/*
 * Builds the query parameters for a like or dislike request on a PART listing, sends it and
 * returns the reply's status flag, which is false when absent.
 */
package com.tm.rentedex.carProductPart.detail

import android.app.Application
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject

internal class ProductActions(application: Application) {
    val settings = SettingsStore(application)
    val network = ApiRepository(application, settings)

    internal suspend fun sendProductAction(
        pathKeyword: String,
        productId: String,
        note: String? = null,
    ): Boolean {
        val safeProductId = productId.trim()
        // An id that is blank after trimming throws IllegalArgumentException before any request is
        // made.
        require(safeProductId.length > 0) { "Product id is required" }
        val pathParams = mutableMapOf(
            "id" to safeProductId,
            "devId" to settings.androidId,
            "type" to "PART",
            "appType" to "android",
            "appVersion" to "4.0.7",
        )
        if (pathKeyword == "path.like_other_product") {
            val safeInfo = note?.trim().orEmpty()
            // Only likes carry info; a null or blank note is sent as the text null, e.g. note "  "
            // gives info=null.
            pathParams["info"] = safeInfo.ifEmpty { "null" }
        }
        val payload = network.getRequest(pathKeyword, pathParams)
        return JSONObject(payload).optBoolean("status")
    }
}
