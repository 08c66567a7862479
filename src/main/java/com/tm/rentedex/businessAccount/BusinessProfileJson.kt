package com.tm.rentedex.businessAccount

import com.google.android.gms.internal.mlkit_code_scanner.s_2
import com.tm.rentedex.businessAccount.BusinessAccountItem
import org.json.JSONArray
import org.json.JSONObject

/** Reads business profiles of the lists (profile lists, nearest profiles, search results). */
object BusinessProfileJson {

    /** One profile; the description in the app's language ([isRussian]) when there is one. */
    @JvmStatic
    fun parseProfile(json: JSONObject, isRussian: Boolean): BusinessAccountItem {
        val description = if (isRussian) {
            s_2.a("descriptionRu", json) ?: s_2.a("description", json)
        } else {
            s_2.a("description", json) ?: s_2.a("descriptionRu", json)
        }
        return BusinessAccountItem(
            id = s_2.a("id", json),
            pId = s_2.a("pId", json),
            pType = s_2.a("pType", json),
            name = s_2.a("name", json).orEmpty(),
            description = description.orEmpty(),
            imageUrl = s_2.a("imageUrl", json) ?: s_2.a("smallImageUrl", json),
            sinceDateStr = s_2.a("sinceDateStr", json),
            shareSiteUrl = s_2.a("shareSiteUrl", json),
        )
    }

    /** Every profile object of [array]; other entries are skipped. */
    @JvmStatic
    fun parseProfiles(array: JSONArray, isRussian: Boolean): List<BusinessAccountItem> {
        val list = ArrayList<BusinessAccountItem>(array.length())
        for (i in 0 until array.length()) {
            array.optJSONObject(i)?.let { list.add(parseProfile(it, isRussian)) }
        }
        return list
    }
}
