/*
 * Describes how a search began and writes it either as a string map for request bodies or as JSON.
 * The suggestion fields go into the map only when the kind is "suggest", but into the JSON
 * whenever they are set.
 */
package com.tm.rentedex.search

import org.json.JSONObject

// How the search was triggered.
data class SearchOrigin(val kind: String, val suggestKind: String? = null, val suggestPosition: Int? = null) {
    /**
     * LinkedHashMap keeps insertion order, so "origin" always comes first.
     */
    fun toMap(): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        map["origin"] = kind
        if (kind == "suggest") {
            suggestKind?.let { map["suggestKind"] = it }
            suggestPosition?.let { map["suggestPosition"] = it.toString() }
        }
        return map
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put("kind", kind)
        suggestKind?.let { put("suggestKind", it) }
        suggestPosition?.let { put("suggestPosition", it) }
    }

    companion object {
        val PATTERN = Regex("^[A-Z_]{1,32}$")
        val TYPED = SearchOrigin("typed")
        val HISTORY = SearchOrigin("history")
        val MANUAL = SearchOrigin("manual")

        /** The origin written by [toJson], or null. */
        @JvmStatic
        fun fromMap(json: JSONObject?): SearchOrigin? = SearchOriginParser.fromJson(json)
    }
}
