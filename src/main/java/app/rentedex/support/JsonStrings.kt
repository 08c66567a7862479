/*
 * Reads one string from a JSONObject and gives null for a missing key, JSON null, empty text or
 * "null" in any letter case; nothing is trimmed, so "  " comes back as it is.
 */
package app.rentedex.support

import org.json.JSONObject

/**
 * The app's JSON text reader for the saved account data.
 */
object JsonStrings {
    /**
     * The string under [key], or null when the key is missing, JSON null, empty or "null".
     */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        return json.optString(key).takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }
}
