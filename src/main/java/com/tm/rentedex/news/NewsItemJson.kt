package com.tm.rentedex.news

import com.tm.rentedex.common.heroImageViewer.ProductMainVideoParser
import com.google.android.gms.internal.mlkit_code_scanner.s_2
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
        val id = s_2.a("id", json) ?: return null
        val ru = language == AppLanguage.RUSSIAN
        fun text(key: String) = (if (ru) s_2.a(key + "Ru", json) else null) ?: s_2.a(key, json)
        val tags = ArrayList<Any>()
        json.optJSONArray("tags")?.let { array ->
            for (i in 0 until array.length()) {
                val tag = array.optJSONObject(i) ?: continue
                tags.add(NewsTag(s_2.a("code", tag), s_2.a("name", tag), s_2.a("nameRu", tag)))
            }
        }
        val images = ArrayList<NewsImage>()
        json.optJSONArray("imgs")?.let { array ->
            for (i in 0 until array.length()) {
                val image = array.optJSONObject(i) ?: continue
                images.add(NewsImage(s_2.a("thumbnail", image), s_2.a("original", image)))
            }
        }
        return NewsItem(
            id = id,
            title = text("title").orEmpty(),
            categoryName = text("categoryName"),
            elapsedTime = text("elapsedTime"),
            imageUrl = s_2.a("img", json),
            viewCount = s_2.a("viewCount", json),
            openUrl = text("openUrl"),
            shareSiteUrl = text("shareSiteUrl"),
            isLiked = json.optBoolean("isLiked", false),
            favCount = s_2.a("favCount", json),
            tags = tags,
            images = images,
            videoExist = json.optBoolean("videoExist", false),
            mainVideo = ProductMainVideoParser.parse(json),
        )
    }
}
