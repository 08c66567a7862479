/*
 * Fetches story pages from the API and keeps per-group story state in Realm. fetchStories builds
 * the query from the device id, the stored app language and the paging arguments. It posts to the
 * plain stories path or to a business-profile path and parses the response into StoryItem objects.
 * loadStories and loadStoriesPage both delegate to it, and only loadStories moves the work onto
 * Dispatchers.IO. saveSortItems stores groupId-to-sortItem pairs in one Realm write.
 */
package com.tm.rentedex.story

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.realmModels.LikedSavedStory
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import com.tm.rentedex.dashboard.stories.StoryGroupJson

class StoryRepository(context: Context) {

    val settings = SettingsStore(context)
    val apiClient = ApiRepository(context, settings)
    val appContext = context.applicationContext

    /**
     * Array entries that are not objects, or that lack a groupId or sortItem, are skipped, and a
     * repeated groupId keeps its last value. For [{groupId:5, sortItem:9}, {groupId:5,
     * sortItem:12}] only 5 -> 12 is written.
     */
    suspend fun saveSortItems(json: String) {
        val jsonArray = JSONArray(json)
        if (jsonArray.length() == 0) return
        val items = mutableMapOf<Long, Long>()
        for (i in 0 until jsonArray.length()) {
            jsonArray.optJSONObject(i)?.let { obj ->
                val groupId = StoryGroupJson.optLongOrNull("groupId", obj) ?: return@let
                val sortItem = StoryGroupJson.optLongOrNull("sortItem", obj) ?: return@let
                items[groupId] = sortItem
            }
        }
        // Returning here avoids opening a Realm write when nothing was parsed.
        if (items.isEmpty()) return
        RealmProvider.get().write { items.forEach { (groupId, sortItem) -> LastViewedStoryWriter(groupId, sortItem, false).invoke(this) } }
    }

    /**
     * True when the group has a LIKED or a SAVED record; the SAVED query runs only when no LIKED
     * record exists.
     */
    suspend fun loadStoryState(groupId: Long): Boolean = withContext(Dispatchers.IO) {
        RealmProvider.get().query(LikedSavedStory::class, "storyId == $0 AND type == $1", groupId, "LIKED").first().find() != null ||
            RealmProvider.get().query(LikedSavedStory::class, "storyId == $0 AND type == $1", groupId, "SAVED").first().find() != null
    }

    /**
     * Runs fetchStories on the caller's dispatcher and never sets includeLast.
     */
    suspend fun loadStoriesPage(
        groupId: Long? = null,
        businessProfileId: String? = null,
        sortItem: Long?,
        groupUid: Long?,
        searchBefore: Boolean
    ): List<StoryItem> {
        return fetchStories(groupId, businessProfileId, sortItem, groupUid, searchBefore, false)
    }

    suspend fun loadStories(
        groupId: Long? = null,
        profileId: String? = null,
        sortItem: Long?,
        uid: Long?,
        searchBefore: Boolean,
        includeLast: Boolean = false
    ): List<StoryItem> = withContext(Dispatchers.IO) {
        fetchStories(groupId, profileId, sortItem, uid, searchBefore, includeLast)
    }

    suspend fun fetchStories(
        groupId: Long?,
        businessProfileId: String?,
        sortItem: Long?,
        groupUid: Long?,
        searchBefore: Boolean,
        includeLast: Boolean
    ): List<StoryItem> {
        // A blank profile id counts as none, which selects the plain stories path and keeps
        // group_id in the query.
        val profileId = businessProfileId?.trim()?.takeIf { it.isNotEmpty() }
        val deviceId = settings.getAndroidId()
        val prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // When no language code is stored, the query uses the queryValue of TURKMEN.
        val language = prefs.getString("app_language", null)
            ?.let { code -> AppLanguage.fromCode(code) }
            ?: AppLanguage.TURKMEN
        val qLang = language.queryValue
        // group_id is only filled for non-profile requests, and search_before and include_last are
        // only set when their flags are true.
        val query = ApiEndpoints.params(
            "query.max" to "40",
            "query.dev_id" to deviceId,
            "query.lang" to qLang,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.group_id" to groupId?.takeIf { profileId == null }?.toString(),
            "query.city_id" to null,
            "query.sort_item" to sortItem?.toString(),
            "query.uid" to groupUid?.toString(),
            "query.search_before" to if (searchBefore) "true" else null,
            "query.include_last" to if (includeLast) "true" else null
        ).toMutableMap()
        val raw = if (profileId == null) {
            apiClient.postRequest("path.stories", params = query)
        } else {
            // The trimmed profile id replaces the {profileId} placeholder in the resolved path.
            val path = ApiEndpoints.path("path.business_profile_stories").replace("{profileId}", profileId)
            apiClient.postRequest(path, params = query)
        }
        return StoryJson.parseStories(raw)
    }

    companion object {
        /**
         * Shared by all instances and built on SupervisorJob, so one failing launch does not
         * cancel the others. The scope is not tied to any activity lifecycle.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
