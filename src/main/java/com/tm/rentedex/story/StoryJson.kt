/*
 * Turns story JSON into StoryItem objects. parseStories finds the array in a response and hands
 * each object to parseStory, which reads the flat fields and passes attributes to readAttrs and
 * audio to readAudio. Malformed JSON yields an empty list, and stories or attributes that cannot
 * be read are skipped instead of failing the whole batch.
 */
package com.tm.rentedex.story

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.story.StoryAttr
import com.tm.rentedex.story.StoryAudio
import com.tm.rentedex.story.StoryItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Reads the stories of the story pages and of one's own listings. */
object StoryJson {

    /** The story in [json]; null when it has no id. */
    @JvmStatic
    fun parseStory(json: JSONObject): StoryItem? {
        // An absent or JSON-null id skips the story, and parseStories then drops it.
        if (!json.has("id") || json.isNull("id")) return null
        // optLong gives 0 for a value that is not numeric.
        val id = json.optLong("id")
        val images = ArrayList<String>()
        // Blank image URLs are left out, so imageUrls may be empty.
        json.optJSONArray("imageUrls")?.let { array ->
            for (i in 0 until array.length()) array.optString(i).takeIf { it.isNotBlank() }?.let(images::add)
        }
        return StoryItem(
            id = id,
            title = JsonAndGlideHelper.optStringOrNull("title", json),
            subTitle = JsonAndGlideHelper.optStringOrNull("subTitle", json),
            description = JsonAndGlideHelper.optStringOrNull("description", json),
            attrs = readAttrs(json.opt("attrs")),
            itemId = optLong(json, "itemId"),
            type = JsonAndGlideHelper.optStringOrNull("type", json),
            profileId = optLong(json, "pId"),
            imgUrl = JsonAndGlideHelper.optStringOrNull("imgUrl", json),
            imageUrls = images,
            videoUrl = JsonAndGlideHelper.optStringOrNull("videoUrl", json),
            sortItem = optLong(json, "sortItem"),
            likeCount = JsonAndGlideHelper.optStringOrNull("likeCount", json),
            favCount = JsonAndGlideHelper.optStringOrNull("favCount", json),
            reviewCount = JsonAndGlideHelper.optStringOrNull("reviewCount", json),
            viewCount = JsonAndGlideHelper.optStringOrNull("viewCount", json),
            shareUrl = JsonAndGlideHelper.optStringOrNull("shareSiteUrl", json),
            reviewEnabled = json.optBoolean("reviewEnabled", false),
            enabled = json.optBoolean("enabled", true),
            audio = json.optJSONObject("audio")?.let(::readAudio),
            isLiked = json.optBoolean("isLiked", false),
            isSaved = json.optBoolean("isSaved", false),
        )
    }

    /** The stories of a response: a JSON array, or the first array of a JSON object. */
    @JvmStatic
    fun parseStories(raw: String): ArrayList<StoryItem> {
        // Text that starts with "[" is read as an array. Otherwise the stories come from the first
        // key, in key iteration order, whose value is an array, and an object with no such key
        // gives an empty array.
        val array = try {
            val text = raw.trim()
            if (text.startsWith("[")) {
                JSONArray(text)
            } else {
                val json = JSONObject(text)
                json.keys().asSequence().mapNotNull { json.optJSONArray(it) }.firstOrNull() ?: JSONArray()
            }
        } catch (e: JSONException) {
            // Unparsable text gives no stories instead of throwing.
            JSONArray()
        }
        val stories = ArrayList<StoryItem>(array.length())
        // Entries that are not objects are skipped, and so are stories without an id.
        for (i in 0 until array.length()) array.optJSONObject(i)?.let(::parseStory)?.let(stories::add)
        return stories
    }

    /**
     * This reads through optString, so a number or numeric text such as "12" gives 12. Text such
     * as "12.5" or "abc" gives null.
     */
    private fun optLong(json: JSONObject, key: String): Long? =
        if (!json.has(key) || json.isNull(key)) null else json.optString(key).toLongOrNull()

    /** The attributes ([{"opt": ..., "value": ...}], as an array or as its JSON text). */
    private fun readAttrs(raw: Any?): List<StoryAttr> {
        // Attributes may arrive as an array or as a string holding array JSON. Any other value, or
        // text that does not parse, gives no attributes.
        val array = when (raw) {
            is JSONArray -> raw
            is String -> try {
                JSONArray(raw)
            } catch (e: JSONException) {
                return emptyList()
            }
            else -> return emptyList()
        }
        val attrs = ArrayList<StoryAttr>(array.length())
        for (i in 0 until array.length()) {
            // Entries that are not objects are skipped. A missing opt or value becomes empty text
            // through optString.
            val attr = array.optJSONObject(i) ?: continue
            attrs.add(StoryAttr(attr.optString("opt"), attr.optString("value")))
        }
        return attrs
    }

    /**
     * Start and end seconds default to 0 when absent. Every other field except songId is optional
     * text.
     */
    private fun readAudio(json: JSONObject): StoryAudio = StoryAudio(
        songId = optLong(json, "songId"),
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
}
