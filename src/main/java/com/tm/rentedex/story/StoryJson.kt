package com.tm.rentedex.story

import com.google.android.gms.internal.mlkit_code_scanner.s_2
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
        if (!json.has("id") || json.isNull("id")) return null
        val id = json.optLong("id")
        val images = ArrayList<String>()
        json.optJSONArray("imageUrls")?.let { array ->
            for (i in 0 until array.length()) array.optString(i).takeIf { it.isNotBlank() }?.let(images::add)
        }
        return StoryItem(
            id = id,
            title = s_2.a("title", json),
            subTitle = s_2.a("subTitle", json),
            description = s_2.a("description", json),
            attrs = readAttrs(json.opt("attrs")),
            itemId = optLong(json, "itemId"),
            type = s_2.a("type", json),
            profileId = optLong(json, "pId"),
            imgUrl = s_2.a("imgUrl", json),
            imageUrls = images,
            videoUrl = s_2.a("videoUrl", json),
            sortItem = optLong(json, "sortItem"),
            likeCount = s_2.a("likeCount", json),
            favCount = s_2.a("favCount", json),
            reviewCount = s_2.a("reviewCount", json),
            viewCount = s_2.a("viewCount", json),
            shareUrl = s_2.a("shareSiteUrl", json),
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
        val array = try {
            val text = raw.trim()
            if (text.startsWith("[")) {
                JSONArray(text)
            } else {
                val json = JSONObject(text)
                json.keys().asSequence().mapNotNull { json.optJSONArray(it) }.firstOrNull() ?: JSONArray()
            }
        } catch (e: JSONException) {
            JSONArray()
        }
        val stories = ArrayList<StoryItem>(array.length())
        for (i in 0 until array.length()) array.optJSONObject(i)?.let(::parseStory)?.let(stories::add)
        return stories
    }

    private fun optLong(json: JSONObject, key: String): Long? =
        if (!json.has(key) || json.isNull(key)) null else json.optString(key).toLongOrNull()

    /** The attributes ([{"opt": ..., "value": ...}], as an array or as its JSON text). */
    private fun readAttrs(raw: Any?): List<StoryAttr> {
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
            val attr = array.optJSONObject(i) ?: continue
            attrs.add(StoryAttr(attr.optString("opt"), attr.optString("value")))
        }
        return attrs
    }

    private fun readAudio(json: JSONObject): StoryAudio = StoryAudio(
        songId = optLong(json, "songId"),
        name = s_2.a("name", json),
        artistNames = s_2.a("artistNames", json),
        img = s_2.a("img", json),
        streamUrl = s_2.a("streamUrl", json),
        duration = s_2.a("duration", json),
        fileSize = s_2.a("fileSize", json),
        bitRate = s_2.a("bitRate", json),
        shareUrl = s_2.a("shareUrl", json),
        startSec = json.optInt("startSec", 0),
        endSec = json.optInt("endSec", 0),
    )
}
