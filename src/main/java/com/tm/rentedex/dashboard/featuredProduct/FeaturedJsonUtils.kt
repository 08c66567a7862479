package com.tm.rentedex.dashboard.featuredProduct

import org.json.JSONObject

class FeaturedJsonUtils {

    /**
     * Returns null for an absent key, JSON null, blank text or the literal "null".
     */
    fun optStringOrNull(s: String, obj: JSONObject): String? {
        return if (!obj.has(s) || obj.isNull(s)) null
        else obj.optString(s).takeIf { it.isNotBlank() && it != "null" }
    }

}
