/*
 * Parses a response body into a JSONObject; null, blank or unparsable text, including a JSON
 * array, yields null instead of an exception.
 */
package com.tm.rentedex.ad

import org.json.JSONObject

/** The JSON reading of the ads download (banners and featured products). */
object AdsJson {

    /** The response body as a JSON object, or null when it is not one. */
    @JvmStatic
    fun parseBody(body: String?): JSONObject? {
        if (body.isNullOrBlank()) return null
        return try {
            JSONObject(body)
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
