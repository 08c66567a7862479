/*
 * Fetches the HD image URLs for one product: it posts the product id and device fields to a path
 * chosen by product type, then reads the "hdImgs" array from the JSON reply.
 */
package com.tm.rentedex.common.heroImageViewer

import org.json.JSONObject

internal suspend fun hdImageUrls(
    productType: String,
    s: ViewerServices,
    id: String
): List<String> {
    val path = if (productType == "OTHER") "path.other_hd_images" else "path.vehicle_hd_images"
    val json = s.network.postRequest(
        path,
        params = mapOf(
            "devId" to s.settings.androidId,
            "appVersion" to "4.0.7",
            "appType" to "android",
            "id" to id
        )
    )
    // A reply without "hdImgs" yields an empty list, and invalid JSON makes the JSONObject
    // constructor throw. An entry that is not an object or has no "url" becomes an empty string,
    // so each output index still matches its array index.
    val array = JSONObject(json).optJSONArray("hdImgs") ?: return emptyList()
    return buildList {
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i)
            add(item?.optString("url").orEmpty())
        }
    }
}
