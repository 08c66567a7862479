/*
 * Rebuilds a search origin from its JSON form; without a kind there is no origin.
 */
package com.tm.rentedex.search

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.search.SearchOrigin
import org.json.JSONObject

/** Reads back how a search was started (SearchOrigin.toJson's object). */
object SearchOriginParser {

    /** The origin in [json]; null without one or without its "kind". */
    @JvmStatic
    fun fromJson(json: JSONObject?): SearchOrigin? {
        if (json == null) return null
        val kind = JsonAndGlideHelper.optStringOrNull("kind", json) ?: return null
        // The position is read as text and then parsed, so 3 and "3" both give 3, while a null,
        // absent or non-numeric value gives null.
        val position = if (json.has("suggestPosition") && !json.isNull("suggestPosition")) {
            json.optString("suggestPosition").toIntOrNull()
        } else {
            null
        }
        return SearchOrigin(kind, JsonAndGlideHelper.optStringOrNull("suggestKind", json), position)
    }
}
