/*
 * Moves a category's chosen search options between three forms: a stored JSON object, a map of
 * "opts.<id>" query params, and list rows for the form. fromJson gives back a stored map,
 * toUiStates uses that map to mark options as chosen, and toQueryParams turns the rows' selections
 * into the params of a search. Every map it builds keeps insertion order.
 */
package com.tm.rentedex.otherProduct.search

import com.tm.rentedex.otherProduct.OtherProductCategoryOption
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.otherProduct.search.CategoryOptionValueUiState
import org.json.JSONException
import org.json.JSONObject

/**
 * The search options of a category (its "opts." query params): read back from the preferences,
 * turned into query params, and a category's options turned into the form/search list.
 */
object CategoryOptionParams {

    /** The params stored as a JSON object; an empty map for none or unreadable text. */
    @JvmStatic
    fun fromJson(json: String?): Map<String, String> {
        if (json.isNullOrBlank()) return emptyMap()
        return try {
            val obj = JSONObject(json)
            val map = LinkedHashMap<String, String>()
            // optString turns a non-string value into its text, so {"opts.5":12} is kept as "12".
            for (key in obj.keys()) {
                val value = obj.optString(key)
                // Entries with a blank key or a blank value are dropped.
                if (key.isNotBlank() && value.isNotBlank()) map[key] = value
            }
            map
        } catch (e: JSONException) {
            emptyMap()
        }
    }

    /** The query params of the chosen options: "opts.<option id>" to the chosen value ids. */
    @JvmStatic
    fun toQueryParams(options: List<CategoryOptionUiState>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (option in options) {
            // The chosen ids are trimmed. An option with a blank id or no chosen values is left
            // out, so an empty selection sends no param at all.
            val values = option.selectedValueIds?.trim()
            if (option.optionId.isNotBlank() && !values.isNullOrEmpty()) map["opts.${option.optionId}"] = values
        }
        return map
    }

    /**
     * The category's [options] as list rows, names in Russian when [isRu]; an option whose
     * "opts.<option id>" entry in [params] is set shows those value ids and their names as chosen.
     */
    @JvmStatic
    fun toUiStates(options: List<OtherProductCategoryOption>, isRu: Boolean, params: Map<String, String>): List<CategoryOptionUiState> =
        options.map { option ->
            val values = option.values.map { CategoryOptionValueUiState(it.id, it.getLocalizedName(isRu)) }
            // A stored entry that is blank after trimming counts as nothing chosen.
            val chosen = params["opts.${option.id}"]?.trim()?.takeIf { it.isNotEmpty() }
            // Take values 7 "Red" and 9 "Blue" and the entry "7, 9, 12". The ids trim to 7, 9 and
            // 12. Id 12 matches no value and is dropped, which gives the label "Red, Blue". If no
            // id matches, the label is null but the chosen ids stay.
            val label = chosen?.split(',')?.map { it.trim() }
                ?.mapNotNull { id -> values.firstOrNull { it.id == id }?.name }
                ?.joinToString(", ")?.takeIf { it.isNotEmpty() }
            CategoryOptionUiState(option.id, option.getLocalizedName(isRu), values, chosen, label)
        }
}
