/*
 * Parses the suggestion endpoint's JSON text into a SuggestResponse, where each entry of "items"
 * becomes a SuggestItem2 and its nested "action" object is read by the private action helper.
 * Entries that lack a required field are dropped instead of failing the whole answer. Text that is
 * not a JSON object makes the JSONObject constructor throw.
 */
package com.tm.rentedex.search

import com.tm.rentedex.utils.JsonAndGlideHelper
import org.json.JSONObject

/** Reads the search service's suggestion answers. */
object SuggestResponseParser {

    /**
     * The suggestions in [raw]: its "suggestId" and its "items"; an item without a kind, a text
     * or an action kind is skipped.
     */
    @JvmStatic
    fun parse(raw: String): SuggestResponse {
        val json = JSONObject(raw)
        val array = json.optJSONArray("items")
        val items = ArrayList<SuggestItem2>()
        // A missing "items" array makes the range empty, so the !! below is reached only when the
        // array exists.
        for (i in 0 until (array?.length() ?: 0)) {
            // Entries that are not objects are skipped. So are entries where optStringOrNull
            // yields null for kind or text, and entries whose action yields null.
            val item = array!!.optJSONObject(i) ?: continue
            val kind = JsonAndGlideHelper.optStringOrNull("kind", item) ?: continue
            val text = JsonAndGlideHelper.optStringOrNull("text", item) ?: continue
            val action = item.optJSONObject("action")?.let(::action) ?: continue
            items.add(
                SuggestItem2(
                    kind = kind,
                    type = JsonAndGlideHelper.optStringOrNull("type", item),
                    refId = JsonAndGlideHelper.optStringOrNull("refId", item),
                    text = text,
                    subtitle = JsonAndGlideHelper.optStringOrNull("subtitle", item),
                    image = JsonAndGlideHelper.optStringOrNull("image", item),
                    action = action,
                )
            )
        }
        return SuggestResponse(JsonAndGlideHelper.optStringOrNull("suggestId", json), items)
    }

    /**
     * Returns null when the action has no kind, and that drops the whole item in parse.
     */
    private fun action(json: JSONObject): SuggestAction? {
        val kind = JsonAndGlideHelper.optStringOrNull("kind", json) ?: return null
        val types = ArrayList<String>()
        // Blank entries are left out of types, so its first element, which SuggestionTargets
        // reads, is never blank.
        json.optJSONArray("types")?.let { array ->
            for (i in 0 until array.length()) array.optString(i).takeIf { it.isNotBlank() }?.let(types::add)
        }
        // The LinkedHashMap keeps keys in the order keys() returns them. Every value is taken as
        // text via optString.
        val params = json.optJSONObject("listParams")?.let { obj ->
            LinkedHashMap<String, String>().apply { obj.keys().forEach { key -> put(key, obj.optString(key)) } }
        }
        // A route exists only when it names a section; its id stays optional.
        val route = json.optJSONObject("route")?.let { obj ->
            JsonAndGlideHelper.optStringOrNull("section", obj)?.let { SuggestRoute(it, JsonAndGlideHelper.optStringOrNull("id", obj)) }
        }
        return SuggestAction(
            kind = kind,
            types = types,
            query = JsonAndGlideHelper.optStringOrNull("query", json),
            documentId = JsonAndGlideHelper.optStringOrNull("documentId", json),
            listParams = params,
            route = route,
            status = JsonAndGlideHelper.optStringOrNull("status", json),
        )
    }
}
