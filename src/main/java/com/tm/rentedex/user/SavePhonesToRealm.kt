/*
 * Realm write body that copies each JSON object in items into a new managed Realm object, with
 * kind choosing the model: 0 for SavedSearch, 1 for LikedSavedStory, 2 for ProductContact and any
 * other value for LastViewedStoryItem. Entries that are not JSON objects are skipped. Missing
 * fields take the org.json defaults of empty string, 0 or false.
 */
package com.tm.rentedex.user

import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.LikedSavedStory
import com.tm.rentedex.realmModels.ProductContact
import com.tm.rentedex.realmModels.SavedSearch
import io.realm.kotlin.MutableRealm
import org.json.JSONArray

/**
 * Implements (MutableRealm) -> Unit so an instance can be passed as a write block, which supplies
 * the MutableRealm that copyToRealm needs.
 */
private class SavePhonesToRealm(val items: JSONArray, val kind: Int) : (MutableRealm) -> Unit {
    override fun invoke(realm: MutableRealm) {
        for (i in 0 until items.length()) {
            val obj = items.optJSONObject(i) ?: continue
            when (kind) {
                0 -> {
                    // SavedSearch
                    realm.copyToRealm(SavedSearch().apply {
                        // A blank or missing searchId is stored as null rather than as an empty
                        // string.
                        searchId = obj.optString("searchId").takeIf { it.isNotBlank() }
                        type = obj.optString("type")
                        name = obj.optString("name")
                        params = obj.optString("params")
                        notificationEnabled = obj.optBoolean("notificationEnabled")
                    })
                }
                1 -> {
                    // LikedSavedStory
                    realm.copyToRealm(LikedSavedStory().apply {
                        storyId = obj.optLong("storyId")
                        type = obj.optString("type")
                    })
                }
                2 -> {
                    // ProductContact
                    realm.copyToRealm(ProductContact().apply {
                        type = obj.optString("type")
                        productId = obj.optString("productId")
                        // isNull is true for a missing key and for an explicit JSON null, so both
                        // become null instead of the empty string that optString would give.
                        sellerPhoneNumber = if (obj.isNull("sellerPhoneNumber")) null else obj.optString("sellerPhoneNumber")
                        extraPhoneNumber = if (obj.isNull("extraPhoneNumber")) null else obj.optString("extraPhoneNumber")
                        lastSeenTime = obj.optLong("lastSeenTime")
                    })
                }
                else -> {
                    // LastViewedStoryItem
                    realm.copyToRealm(LastViewedStoryItem().apply {
                        storyGroupId = obj.optLong("storyGroupId")
                        sortItemId = obj.optLong("sortItemId")
                        checkGroupForNewItems = obj.optBoolean("checkGroupForNewItems")
                    })
                }
            }
        }
    }
}
