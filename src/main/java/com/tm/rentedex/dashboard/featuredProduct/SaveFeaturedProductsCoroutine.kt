/*
 * Replaces all stored featured products with the response's dashFeatured array inside a single
 * Realm write, deleting the old rows before copying in the new ones.
 */
package com.tm.rentedex.dashboard.featuredProduct

import com.tm.rentedex.realmModels.FeaturedProduct
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import org.json.JSONObject

internal suspend fun saveFeaturedProducts(
    responseJson: JSONObject,
    jsonUtils: FeaturedJsonUtils?
) {
    if (!responseJson.has("dashFeatured")) return

    // A missing key or a non-array value returns here and keeps the old rows; an empty array
    // clears them all.
    val featuredArray = responseJson.optJSONArray("dashFeatured") ?: return
    val realm = RealmProvider.get()
    realm.write {
        val existing = query<FeaturedProduct>().find()
        delete(existing)
        for (i in 0 until featuredArray.length()) {
            // getJSONObject throws if an element is not an object, which ends the write.
            val obj = featuredArray.getJSONObject(i)
            copyToRealm(
                FeaturedProduct().apply {
                    // Missing, blank or literal "null" values are stored as null.
                    this.productId = obj.optString("productId", null)
                        ?.takeIf { it != "null" && it.isNotBlank() }
                    this.type = obj.optString("type", null)
                        ?.takeIf { it != "null" && it.isNotBlank() }
                    this.title = obj.optString("title", "")
                    // These fields go through optStringOrNull, so they stay null whenever
                    // jsonUtils is null.
                    this.titleRu = jsonUtils?.optStringOrNull("titleRu", obj)
                    this.img = jsonUtils?.optStringOrNull("img", obj)
                    this.description = obj.optString("description", "")
                    this.descriptionRu = jsonUtils?.optStringOrNull("descriptionRu", obj)
                    this.timeLocation = obj.optString("timeLocation", "")
                    this.timeLocationRu = jsonUtils?.optStringOrNull("timeLocationRu", obj)
                    // An absent or non-boolean vip counts as true.
                    this.vip = obj.optBoolean("vip", true)
                }
            )
        }
    }
}
