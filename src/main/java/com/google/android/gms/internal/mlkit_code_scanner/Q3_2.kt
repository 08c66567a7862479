package com.google.android.gms.internal.mlkit_code_scanner

import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import org.json.JSONException
import org.json.JSONObject

/**
 * The search options of a category (its "opts." query params): read back from the preferences,
 * and turned into query params.
 */
object Q3_2 {

    /** The params stored as a JSON object; an empty map for none or unreadable text. */
    @JvmStatic
    fun b(json: String?): Map<String, String> {
        if (json.isNullOrBlank()) return emptyMap()
        return try {
            val obj = JSONObject(json)
            val map = LinkedHashMap<String, String>()
            for (key in obj.keys()) {
                val value = obj.optString(key)
                if (key.isNotBlank() && value.isNotBlank()) map[key] = value
            }
            map
        } catch (e: JSONException) {
            emptyMap()
        }
    }

    /** The query params of the chosen options: "opts.<option id>" to the chosen value ids. */
    @JvmStatic
    fun d(options: List<CategoryOptionUiState>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (option in options) {
            val values = option.selectedValueIds?.trim()
            if (option.optionId.isNotBlank() && !values.isNullOrEmpty()) map["opts.${option.optionId}"] = values
        }
        return map
    }
}
