/*
 * Turns one article object of the server's JSON into a NewsItem, or null when it has no id. Texts
 * shown to the reader go through a local helper. For Russian, that helper prefers the key with the
 * "Ru" suffix and falls back to the plain key. Ids, counts and image links are read as they are.
 * The tag and image arrays are walked item by item, and the main video is left to
 * ProductMainVideoParser over the same object.
 */
package com.tm.rentedex.news

import com.tm.rentedex.common.heroImageViewer.ProductMainVideoParser
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.news.NewsImage
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.NewsTag
import language.AppLanguage
import org.json.JSONObject

/** Reads a news article of the news lists, the article screen and the search results. */
object NewsItemJson {

    /**
     * The article in [json], with its title, category, time, link and share link in [language]
     * when the Russian text is there; null when it has no id.
     */
    @JvmStatic
    fun parse(json: JSONObject, language: AppLanguage): NewsItem? {
        // Without an id the whole object is skipped, whatever else it holds.
        val id = JsonAndGlideHelper.optStringOrNull("id", json) ?: return null
        val ru = language == AppLanguage.RUSSIAN
        // Example: for Russian, a title with titleRu "B" and title "A" gives "B"; with no titleRu,
        // or in any other language, it gives "A".
        fun text(key: String) = (if (ru) JsonAndGlideHelper.optStringOrNull(key + "Ru", json) else null) ?: JsonAndGlideHelper.optStringOrNull(key, json)
        val tags = ArrayList<Any>()
        json.optJSONArray("tags")?.let { array ->
            for (i in 0 until array.length()) {
                // Entries that are not objects are skipped rather than failing the article.
                val tag = array.optJSONObject(i) ?: continue
                tags.add(NewsTag(JsonAndGlideHelper.optStringOrNull("code", tag), JsonAndGlideHelper.optStringOrNull("name", tag), JsonAndGlideHelper.optStringOrNull("nameRu", tag)))
            }
        }
        val images = ArrayList<NewsImage>()
        json.optJSONArray("imgs")?.let { array ->
            for (i in 0 until array.length()) {
                val image = array.optJSONObject(i) ?: continue
                images.add(NewsImage(JsonAndGlideHelper.optStringOrNull("thumbnail", image), JsonAndGlideHelper.optStringOrNull("original", image)))
            }
        }
        return NewsItem(
            id = id,
            title = text("title").orEmpty(),
            categoryName = text("categoryName"),
            elapsedTime = text("elapsedTime"),
            imageUrl = JsonAndGlideHelper.optStringOrNull("img", json),
            viewCount = JsonAndGlideHelper.optStringOrNull("viewCount", json),
            openUrl = text("openUrl"),
            shareSiteUrl = text("shareSiteUrl"),
            isLiked = json.optBoolean("isLiked", false),
            favCount = JsonAndGlideHelper.optStringOrNull("favCount", json),
            tags = tags,
            images = images,
            videoExist = json.optBoolean("videoExist", false),
            mainVideo = ProductMainVideoParser.parse(json),
        )
    }
}
