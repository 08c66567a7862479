/*
 * Fetches one page of story audio tracks from the server and turns each JSON object in the reply
 * into a StoryAudio. The request language comes from the saved app language: Russian only when the
 * stored code matches Russian, and Turkmen in every other case. Each call asks for 20 items
 * starting at the caller's offset, with a trimmed search term or none. Replies that are empty,
 * unparsable or hold no array give an empty list, and array entries that are not objects are
 * skipped.
 */
package com.tm.rentedex.story.edit

import android.content.Context
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.story.StoryAudio
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun EditStoryRepository.fetchAudios(offset: Int, search: String?): List<StoryAudio> {
        val devId = settings.getAndroidId()
        // A missing preference (null) or any code other than Russian's falls back to Turkmen.
        val lang = appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { code -> if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }
            .apiCode()

        // The search is trimmed, and blank input such as "  " becomes null, so a search made only
        // of spaces is sent the same way as no search.
        val raw = network.postRequest(
            "path.story_audio",
            params = ApiEndpoints.params(
                "query.dev_id" to devId,
                "query.lang" to lang,
                "query.max" to "20",
                "query.offset" to offset.toString(),
                "query.search" to search?.trim().takeUnless { it.isNullOrEmpty() },
            ),
        )

        // The response is either a bare array or an object holding a "data" array.
        val body = raw.trim()
        // Every failure path here ends as null, which the elvis below turns into an empty list
        // instead of an exception.
        val array = if (body.isEmpty()) {
            null
        } else {
            try {
                // An object reply without a "data" array yields null, so it also ends as an empty
                // list.
                if (body.startsWith("[")) JSONArray(body) else JSONObject(body).optJSONArray("data")
            } catch (_: Exception) {
                null
            }
        } ?: return emptyList()

        val result = mutableListOf<StoryAudio>()
        for (index in 0 until array.length()) {
            // optJSONObject gives null for entries that are not objects, and continue drops them,
            // so the list can be shorter than the array.
            result += storyAudioOf(array.optJSONObject(index) ?: continue)
        }
        return result
    }

/** The song in [json]; its part is the whole song unless "startSec" and "endSec" say otherwise. */
private fun storyAudioOf(json: JSONObject): StoryAudio = StoryAudio(
    songId = JsonAndGlideHelper.optStringOrNull("songId", json)?.toLongOrNull(),
    name = JsonAndGlideHelper.optStringOrNull("name", json),
    artistNames = JsonAndGlideHelper.optStringOrNull("artistNames", json),
    img = JsonAndGlideHelper.optStringOrNull("img", json),
    streamUrl = JsonAndGlideHelper.optStringOrNull("streamUrl", json),
    duration = JsonAndGlideHelper.optStringOrNull("duration", json),
    fileSize = JsonAndGlideHelper.optStringOrNull("fileSize", json),
    bitRate = JsonAndGlideHelper.optStringOrNull("bitRate", json),
    shareUrl = JsonAndGlideHelper.optStringOrNull("shareUrl", json),
    startSec = json.optInt("startSec", 0),
    endSec = json.optInt("endSec", 0),
)
