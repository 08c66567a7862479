/*
 * Reads a listing's extra phone numbers from its JSON, taking either a comma-separated string or
 * an array and returning the cleaned numbers in source order.
 */
package com.tm.rentedex.myProducts

import org.json.JSONArray
import org.json.JSONObject

/** The extra phone numbers of a listing, as the product forms load them for editing. */
object ExtraPhoneNumbers {

    /**
     * The "extraPhoneNumbers" of [json]: a comma-separated text (or an array), each number
     * trimmed; empty and one-character entries are skipped.
     */
    @JvmStatic
    fun fromJson(json: JSONObject): List<String> {
        // A missing key and a JSON null both give an empty list.
        if (!json.has("extraPhoneNumbers") || json.isNull("extraPhoneNumbers")) return emptyList()
        val raw = json.opt("extraPhoneNumbers")
        val parts = if (raw is JSONArray) {
            List(raw.length()) { raw.optString(it) }
        } else {
            raw.toString().split(',')
        }
        // Also drops the literal text "null" in any case. For example, " 123, null ,7" gives
        // ["123"], because "7" is a single character.
        return parts.map { it.trim() }.filter { it.length > 1 && !it.equals("null", ignoreCase = true) }
    }
}
