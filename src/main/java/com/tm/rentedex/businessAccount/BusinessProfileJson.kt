/*
 * Maps profile JSON into BusinessAccountItem values, reading every key through
 * JsonAndGlideHelper.optStringOrNull. parseProfiles walks an array and hands each object to
 * parseProfile with one language flag, so every item of a list follows the same language choice.
 */
package com.tm.rentedex.businessAccount

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.businessAccount.BusinessAccountItem
import org.json.JSONArray
import org.json.JSONObject

/** Reads business profiles of the lists (profile lists, nearest profiles, search results). */
object BusinessProfileJson {

    /** One profile; the description in the app's language ([isRussian]) when there is one. */
    @JvmStatic
    fun parseProfile(json: JSONObject, isRussian: Boolean): BusinessAccountItem {
        // Each branch falls back to the other language, so a profile with only one description
        // still shows it; with neither, the item gets "".
        val description = if (isRussian) {
            JsonAndGlideHelper.optStringOrNull("descriptionRu", json) ?: JsonAndGlideHelper.optStringOrNull("description", json)
        } else {
            JsonAndGlideHelper.optStringOrNull("description", json) ?: JsonAndGlideHelper.optStringOrNull("descriptionRu", json)
        }
        // name and description are never null here, while id, pId, pType, sinceDateStr and
        // shareSiteUrl stay null when absent; imageUrl falls back to smallImageUrl.
        return BusinessAccountItem(
            id = JsonAndGlideHelper.optStringOrNull("id", json),
            pId = JsonAndGlideHelper.optStringOrNull("pId", json),
            pType = JsonAndGlideHelper.optStringOrNull("pType", json),
            name = JsonAndGlideHelper.optStringOrNull("name", json).orEmpty(),
            description = description.orEmpty(),
            imageUrl = JsonAndGlideHelper.optStringOrNull("imageUrl", json) ?: JsonAndGlideHelper.optStringOrNull("smallImageUrl", json),
            sinceDateStr = JsonAndGlideHelper.optStringOrNull("sinceDateStr", json),
            shareSiteUrl = JsonAndGlideHelper.optStringOrNull("shareSiteUrl", json),
        )
    }

    /** Every profile object of [array]; other entries are skipped. */
    @JvmStatic
    fun parseProfiles(array: JSONArray, isRussian: Boolean): List<BusinessAccountItem> {
        val list = ArrayList<BusinessAccountItem>(array.length())
        for (i in 0 until array.length()) {
            // Non-object entries give null from optJSONObject and are skipped, so the result can
            // be shorter than the array.
            array.optJSONObject(i)?.let { list.add(parseProfile(it, isRussian)) }
        }
        return list
    }
}
