package com.google.android.gms.internal.mlkit_code_scanner

import com.tm.rentedex.search.SuggestAction
import com.tm.rentedex.search.SuggestItem2
import com.tm.rentedex.search.SuggestResponse
import com.tm.rentedex.search.SuggestRoute
import org.json.JSONObject

/** Reads the search service's suggestion answers. */
object j4 {

    /**
     * The suggestions in [raw]: its "suggestId" and its "items"; an item without a kind, a text
     * or an action kind is skipped.
     */
    @JvmStatic
    fun c(raw: String): SuggestResponse {
        val json = JSONObject(raw)
        val array = json.optJSONArray("items")
        val items = ArrayList<SuggestItem2>()
        for (i in 0 until (array?.length() ?: 0)) {
            val item = array!!.optJSONObject(i) ?: continue
            val kind = s_2.a("kind", item) ?: continue
            val text = s_2.a("text", item) ?: continue
            val action = item.optJSONObject("action")?.let(::action) ?: continue
            items.add(
                SuggestItem2(
                    kind = kind,
                    type = s_2.a("type", item),
                    refId = s_2.a("refId", item),
                    text = text,
                    subtitle = s_2.a("subtitle", item),
                    image = s_2.a("image", item),
                    action = action,
                )
            )
        }
        return SuggestResponse(s_2.a("suggestId", json), items)
    }

    private fun action(json: JSONObject): SuggestAction? {
        val kind = s_2.a("kind", json) ?: return null
        val types = ArrayList<String>()
        json.optJSONArray("types")?.let { array ->
            for (i in 0 until array.length()) array.optString(i).takeIf { it.isNotBlank() }?.let(types::add)
        }
        val params = json.optJSONObject("listParams")?.let { obj ->
            LinkedHashMap<String, String>().apply { obj.keys().forEach { key -> put(key, obj.optString(key)) } }
        }
        val route = json.optJSONObject("route")?.let { obj ->
            s_2.a("section", obj)?.let { SuggestRoute(it, s_2.a("id", obj)) }
        }
        return SuggestAction(
            kind = kind,
            types = types,
            query = s_2.a("query", json),
            documentId = s_2.a("documentId", json),
            listParams = params,
            route = route,
            status = s_2.a("status", json),
        )
    }
}
