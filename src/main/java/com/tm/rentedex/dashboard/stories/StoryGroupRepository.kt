/*
 * Sets story groups' new-story flags from server document counts. It reads Realm rows still marked
 * checkGroupForNewItems and sends each group's last sortItemId. For groups that report a positive
 * docCount and appear in the given list, it sets hasNewStory and clears the stored mark with
 * RealmStoryGroupWriter mode 0. If the network fails, the counts call returns null and the list
 * comes back unchanged, while coroutine cancellation is rethrown.
 */
package com.tm.rentedex.dashboard.stories

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.settings.SettingsStore

import io.realm.kotlin.ext.query

import java.util.concurrent.CancellationException

import org.json.JSONArray

import kotlin.Pair as QueryParam

class StoryGroupRepository(context: Context) {
    val settings = SettingsStore(context)
    val client = ApiRepository(context, settings)
    /**
     * The application context is kept for the connectivity check in
     * fetchStoryGroupCountsWhenOnline.
     */
    val context: Context = context.applicationContext

    suspend fun applyNewStoryFlags(groups: List<StoryGroupItem>): List<StoryGroupItem> {
        val model = ArrayList(groups)
        val realm = RealmProvider.get()

        val pendingItems = realm.query<LastViewedStoryItem>("checkGroupForNewItems == true")
            .find()
        val sortItemsForValues = pendingItems.map { QueryParam(it.storyGroupId, it.sortItemId) }
        // With no marked rows no request is sent, and a copy of the input is returned.
        if (sortItemsForValues.isEmpty()) return model

        val params = LinkedHashMap<String, String?>(
            ApiEndpoints.params(
                QueryParam("query.dev_id", settings.androidId),
                QueryParam("query.firebase_id", settings.firebaseId),
                QueryParam("query.app_version", "4.0.7"),
                QueryParam("query.app_type", "android")
            )
        )
        for ((groupId, sortItemId) in sortItemsForValues) {
            // For example, a row with groupId 12 and sortItemId 340 adds the key "sortItem.12"
            // with the value "340".
            params["sortItem.$groupId"] = sortItemId.toString()
        }
        val response = fetchStoryGroupCountsWhenOnline(params)
        if (response != null) {
            val array = JSONArray(response)
            val countMap = LinkedHashMap<Long, Int>(array.length())
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i) ?: continue
                val groupId = StoryGroupJson.optLongOrNull("groupId", obj) ?: continue
                // A missing or null docCount leaves the group out of the map, while a non-numeric
                // value becomes 0 through optInt.
                if (obj.has("docCount") && !obj.isNull("docCount")) {
                    countMap[groupId] = obj.optInt("docCount", 0)
                }
            }

            if (countMap.isNotEmpty()) {
                val knownGroupIds = model.map { it.id }.toSet()
                // Groups that are missing from the list or have a zero count keep their stored
                // mark, so they are queried again on the next call.
                val groupIdsWithNewDocs = countMap.filter { it.value > 0 && it.key in knownGroupIds }.keys
                if (groupIdsWithNewDocs.isNotEmpty()) {
                    for (i in model.indices) {
                        if (model[i].id in groupIdsWithNewDocs) {
                            model[i] = model[i].withHasNewStory(true)
                        }
                    }
                    // Mode 0 clears the mark only for these groups, which stops them from being
                    // queried again.
                    realm.write(RealmStoryGroupWriter(0, groupIdsWithNewDocs))
                }
            }
        }

        return model
    }

    suspend fun fetchStoryGroupCounts(params: Map<String, String?>): String? {
        return try {
            // Entries with null values, for example an absent firebase id, are dropped before
            // posting.
            client.postRequest("path.story_group_counts", params = params.entries.filter { it.value != null }.associate { it.key to it.value!! })
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            null
        }
    }

    // Retries once when the first request failed while the device still reports a usable connection.
    suspend fun fetchStoryGroupCountsWhenOnline(params: LinkedHashMap<String, String?>): String? {
        val response = fetchStoryGroupCounts(params)
        if (response != null) return response
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, having no active network ends the call with null and no retry.
            val net = cm.activeNetwork ?: return null
            val caps = cm.getNetworkCapabilities(net)
            caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected == true
        }
        // At most two requests are made, and the second runs only if the device reports internet
        // capability.
        return if (online) fetchStoryGroupCounts(params) else null
    }
}
