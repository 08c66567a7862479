/*
 * Holds an ApiRepository built from the context and settings, and offers JSONObject and JSONArray
 * extensions for loosely typed server fields. The readers treat a missing key and a JSON null the
 * same way. Numbers are rendered with toString, strings are trimmed, and empty or "null" text is
 * rejected. Callers therefore get either a usable value or null, or false for booleans.
 */
package com.tm.rentedex.myProducts.parts.form

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONArray
import org.json.JSONObject

/** API client and settings for loading part listings, plus lenient JSON field readers. */
internal class PartProductJsonReader(context: Context, internal val settings: SettingsStore) {
    /**
     * Built once per reader. loadPartProduct sends its requests through this client, together with
     * settings.
     */
    internal val client = ApiRepository(context, settings)
    companion object {
        /** Trimmed string or number value; blank, "null" and nested objects give null. */
        fun JSONObject.optTrimmedString(key: String): String? {
            if (!has(key) || isNull(key)) return null
            // A nested object yields null. Arrays and other values fall through to optString,
            // which returns their string form.
            val raw = when (val value = opt(key)) {
                is Number -> value.toString()
                is JSONObject -> null
                else -> optString(key)
            } ?: return null
            val value = raw.trim()
            // For example, "  12 " becomes "12", while "   " or "NULL" becomes null.
            return value.takeIf {
                it.isNotEmpty() &&
                    !it.equals("null", ignoreCase = true)
            }
        }

        /** Accepts booleans, non-zero numbers and the strings "true" / "1". */
        fun JSONObject.optFlexibleBoolean(key: String): Boolean {
            if (!has(key) || isNull(key)) return false
            val value = opt(key)
            // Numbers are truncated by toInt, so 0.5 reads as false. Only the string "true" in any
            // case, or exactly "1", reads as true; "1.0" is false.
            return when (value) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                else -> optString(key).equals("true", ignoreCase = true) ||
                    optString(key) == "1"
            }
        }

        /** First usable value among [keys]; a nested object contributes its "id". */
        fun JSONObject.optFirstString(vararg keys: String): String? {
            // Keys are tried in order. An unusable value, or an object without a usable id, moves
            // on to the next key instead of ending the search. A number is returned untrimmed.
            for (key in keys) {
                if (!has(key) || isNull(key)) continue
                when (val value = opt(key)) {
                    is JSONObject ->
                        value.optTrimmedString("id")?.let { return it }
                    is Number -> return value.toString()
                    else -> optTrimmedString(key)?.let { return it }
                }
            }
            return null
        }

        fun JSONArray.optStringAt(index: Int): String? {
            // isNull is also true for an index outside the array, so such indexes return null.
            if (isNull(index)) return null
            val value = when (val candidate = opt(index)) {
                is Number -> candidate.toString()
                else -> optString(index)
            }.trim()
            return value.takeIf {
                it.isNotEmpty() &&
                    !it.equals("null", ignoreCase = true)
            }
        }
    }
}
