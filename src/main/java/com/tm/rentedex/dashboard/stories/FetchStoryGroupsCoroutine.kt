/*
 * Loads story groups for the stored city from the server, then sets each group's new-story flag
 * from the stored LastViewedStoryItem rows. It also removes stored rows for groups the server no
 * longer returns. Parsing runs first, then one Realm lookup per item, then a single write
 * transaction, and the returned list carries the adjusted flags.
 */
package com.tm.rentedex.dashboard.stories

import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.RealmProvider

import io.realm.kotlin.ext.query

import org.json.JSONArray

import kotlin.Pair as QueryParam
import com.tm.rentedex.utils.JsonAndGlideHelper

suspend fun StoryGroupRepository.fetchStoryGroups(): List<StoryGroupItem> {
    val params = LinkedHashMap(
        ApiEndpoints.params(
            QueryParam("query.dev_id", this.settings.androidId),
            QueryParam("query.firebase_id", settings.firebaseId),
            QueryParam("query.app_version", "4.0.7"),
            QueryParam("query.app_type", "android"),
            QueryParam("query.city_id", settings.storedCityId)
        )
    )
    val response = client.postRequest("path.story_groups", params = params)
    val array = JSONArray(response)
    val items = ArrayList<StoryGroupItem>(array.length())
    for (i in 0 until array.length()) {
        // Entries that are not objects or lack a numeric id are skipped, so the result can be
        // shorter than the server array.
        val obj = array.optJSONObject(i) ?: continue
        val id = StoryGroupJson.optLongOrNull("id", obj) ?: continue
        // Every item's flag set here is replaced by the Realm lookup below.
        val hasNewStory = true
        items.add(
            StoryGroupItem(
                id = id,
                imageUrl = JsonAndGlideHelper.optStringOrNull("img", obj),
                name = JsonAndGlideHelper.optStringOrNull("name", obj),
                nameRu = JsonAndGlideHelper.optStringOrNull("nameRu", obj),
                code = JsonAndGlideHelper.optStringOrNull("code", obj),
                type = JsonAndGlideHelper.optStringOrNull("type", obj),
                hasNewStory = hasNewStory
            )
        )
    }
    val realm = RealmProvider.get()
    for (i in items.indices) {
        val item = items[i]
        val row = realm.query<LastViewedStoryItem>(
            "storyGroupId == $0",
            item.id
        ).first().find()
        // A group with no stored row counts as new. A row whose checkGroupForNewItems is still set
        // gives false here, and applyNewStoryFlags decides that group from the server counts.
        items[i] = item.withHasNewStory(row == null || !row.checkGroupForNewItems)
    }
    val storyGroupIds = items.map { it.id }.toSet()
    // Mode 1 deletes rows whose group is not in this set, so an empty server array deletes every
    // stored row.
    RealmProvider.get().write(RealmStoryGroupWriter(1, storyGroupIds))
    return items
}
