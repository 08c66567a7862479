package com.tm.rentedex.dashboard.featuredProduct

import android.content.Context
import org.json.JSONObject

/** The featured products of the dashboard, as the ads download stored them in Realm. */
class FeaturedJsonUtils {

    suspend fun fetch(context: Context): List<FeaturedProductItem> = loadFeaturedItems(context)

    suspend fun hasFeaturedProducts(): Boolean = com.tm.rentedex.dashboard.featuredProduct.hasFeaturedProducts()

    suspend fun saveFeaturedProducts(json: JSONObject) = saveFeaturedProducts(json, this)

    /**
     * Returns null for an absent key, JSON null, blank text or the literal "null".
     */
    fun optStringOrNull(s: String, obj: JSONObject): String? {
        return if (!obj.has(s) || obj.isNull(s)) null
        else obj.optString(s).takeIf { it.isNotBlank() && it != "null" }
    }

}
