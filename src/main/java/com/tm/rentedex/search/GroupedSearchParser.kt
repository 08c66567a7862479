/*
 * Turns the search service's JSON reply into groups of positioned items, skipping what it cannot
 * read instead of failing. Only the top level must parse as a JSON object. Missing or malformed
 * groups, types and ids are dropped one entry at a time.
 */
package com.tm.rentedex.search

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.search.GroupedSearchGroup
import com.tm.rentedex.search.GroupedSearchItem
import com.tm.rentedex.search.GroupedSearchResult
import org.json.JSONObject

/** Reads the search service's grouped results. */
object GroupedSearchParser {

    /**
     * The results in [raw]: its "searchId" and its "groups", each a listing "type" with its
     * "items" (position counted from 1 in the group, listing type and id, and the listing's card).
     */
    @JvmStatic
    fun parse(raw: String): GroupedSearchResult {
        val json = JSONObject(raw)
        val groups = ArrayList<GroupedSearchGroup>()
        val array = json.optJSONArray("groups")
        for (i in 0 until (array?.length() ?: 0)) {
            // Non-object entries and groups without a type are skipped. The non-null assertion
            // holds because the loop range is empty when the array is null.
            val group = array!!.optJSONObject(i) ?: continue
            val type = JsonAndGlideHelper.optStringOrNull("type", group) ?: continue
            val items = ArrayList<GroupedSearchItem>()
            val list = group.optJSONArray("items")
            for (j in 0 until (list?.length() ?: 0)) {
                val item = list!!.optJSONObject(j) ?: continue
                // An item without a type takes its group's type, and an item with neither
                // listingId nor id is skipped by continue. A missing position defaults to the
                // index plus one, so the third item without a position gets 3.
                items.add(
                    GroupedSearchItem(
                        position = item.optInt("position", j + 1),
                        type = JsonAndGlideHelper.optStringOrNull("type", item) ?: type,
                        listingId = JsonAndGlideHelper.optStringOrNull("listingId", item) ?: JsonAndGlideHelper.optStringOrNull("id", item) ?: continue,
                        card = item.optJSONObject("card"),
                    )
                )
            }
            groups.add(GroupedSearchGroup(type, items))
        }
        return GroupedSearchResult(JsonAndGlideHelper.optStringOrNull("searchId", json), groups)
    }
}
