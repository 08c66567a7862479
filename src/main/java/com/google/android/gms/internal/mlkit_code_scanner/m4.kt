package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/**
 * The app's JSON reader under its shrunk name.
 */
object m4 {
    /**
     * The string under [key], or null when the key is missing, JSON null, empty or "null".
     */
    @JvmStatic
    fun a(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        return json.optString(key).takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }
}
