package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/** The JSON reading of the ads download (banners and featured products). */
object n_2 {

    /** The response body as a JSON object, or null when it is not one. */
    @JvmStatic
    fun c(body: String?): JSONObject? {
        if (body.isNullOrBlank()) return null
        return try {
            JSONObject(body)
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
