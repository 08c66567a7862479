/*
 * Converts search targets to and from JSON objects tagged by a "type" field: section, grouped,
 * profile or article. decode rebuilds the matching target. It returns null for blank text, an
 * unknown type, unreadable JSON or an unknown section name. withOrigin copies only section and
 * grouped targets, and SearchTargetParser is a second name for decode.
 */
package com.tm.rentedex.search

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.search.ArticleKey
import com.tm.rentedex.search.GroupedQuery
import com.tm.rentedex.search.ProfileKey
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import org.json.JSONException
import org.json.JSONObject

/** Writes a search target as JSON ([BaseSearchTarget.toJson]) and reads it back ([decode]). */
object SearchTargetJson {

    /** The target written by [BaseSearchTarget.toJson] in [text]; null for none or for text it can't read. */
    @JvmStatic
    fun decode(text: String?): BaseSearchTarget? {
        if (text.isNullOrBlank()) return null
        return try {
            val json = JSONObject(text)
            // A missing type reads as empty text and falls through to the null branch.
            when (json.optString("type")) {
                "section" -> SectionRequest(
                    section = SearchSection.valueOf(json.getString("section")),
                    params = readParams(json.optJSONObject("params")),
                    mask = JsonAndGlideHelper.optStringOrNull("mask", json),
                    origin = SearchOriginParser.fromJson(json.optJSONObject("origin")),
                    keepFilters = json.optBoolean("keepFilters", false),
                    title = JsonAndGlideHelper.optStringOrNull("title", json),
                    inSearchCity = json.optBoolean("inSearchCity", false),
                )
                "grouped" -> GroupedQuery(json.optString("query"), SearchOriginParser.fromJson(json.optJSONObject("origin")))
                "profile" -> ProfileKey(json.getString("id"))
                "article" -> ArticleKey(json.getString("id"))
                else -> null
            }
        } catch (e: JSONException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    internal fun encode(target: BaseSearchTarget): JSONObject {
        val json = JSONObject()
        when (target) {
            is SectionRequest -> {
                json.put("type", "section")
                json.put("section", target.section.name)
                // The map becomes a nested object; readParams turns each value back into text with
                // optString.
                json.put("params", JSONObject(target.params))
                // A null mask, title or origin removes the key, since org.json's put drops null
                // values, and decode reads the absence back as null.
                json.put("mask", target.mask)
                json.put("origin", target.origin?.toJson())
                json.put("keepFilters", target.keepFilters)
                json.put("title", target.title)
                json.put("inSearchCity", target.inSearchCity)
            }
            is GroupedQuery -> {
                json.put("type", "grouped")
                json.put("query", target.query)
                json.put("origin", target.origin?.toJson())
            }
            is ProfileKey -> json.put("type", "profile").put("id", target.id)
            is ArticleKey -> json.put("type", "article").put("id", target.id)
        }
        return json
    }

    /**
     * Any other target comes back as the same instance, not a copy.
     */
    internal fun withOrigin(target: BaseSearchTarget, origin: SearchOrigin?): BaseSearchTarget = when (target) {
        is SectionRequest -> target.copy(origin = origin)
        is GroupedQuery -> target.copy(origin = origin)
        else -> target
    }

    private fun readParams(json: JSONObject?): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        // The linked map keeps the keys in the JSON object's iteration order, and null input gives
        // an empty map.
        if (json != null) for (key in json.keys()) params[key] = json.optString(key)
        return params
    }
}

/** The same reader under the name the parts screen calls. */
object SearchTargetParser {

    @JvmStatic
    fun parse(text: String?): BaseSearchTarget? = SearchTargetJson.decode(text)
}
