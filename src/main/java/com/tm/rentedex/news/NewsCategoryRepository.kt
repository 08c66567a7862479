/*
 * Owns the settings store, the network client and the application context that the category use
 * cases share, and holds the cache rules: a 24-hour expiry read from preferences, a file write
 * that goes through a temporary file, and a parser from that JSON into NewsCategory objects.
 */
package com.tm.rentedex.news

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import com.tm.rentedex.utils.JsonAndGlideHelper

class NewsCategoryRepository(context: Context) {
    val settings = SettingsStore(context)
    val network = ApiRepository(context, settings)
    val context = context.applicationContext

    /**
     * A missing key or a non-positive stored time counts as expired; otherwise the cache expires
     * once 24 hours have passed, so a value saved at 10:00 is expired from 10:00 the next day.
     */
    fun isCacheExpired(): Boolean {
        val preferences = settings.preferences
        val lastUpdated = if (preferences.contains("newsCategoriesLastUpdated")) {
            preferences.getLong("newsCategoriesLastUpdated", 0L).takeIf { it > 0L }
        } else {
            null
        }
        return lastUpdated == null || (System.currentTimeMillis() - lastUpdated) >= CACHE_DURATION_MS
    }

    companion object {
        private val CACHE_DURATION_MS = TimeUnit.HOURS.toMillis(24)

        // Writes to a temporary file first and falls back to a direct write if the rename fails
        fun saveCategories(repository: NewsCategoryRepository, json: String) {
            // This is the same path that LoadCachedNewsCategories reads, so the two must change
            // together.
            val file = File(repository.context.getDir("profile", Context.MODE_PRIVATE), "news_categories.json")
            file.parentFile?.mkdirs()
            val tmp = File(file.parentFile, file.name + ".tmp")
            tmp.writeText(json)
            if (!tmp.renameTo(file)) {
                tmp.delete()
                file.writeText(json)
            }
        }

        /**
         * Throws JSONException when the text is not an array or an element is not an object, and
         * both callers catch it. An entry without id, code or either name is skipped, and an image
         * or colour alone does not keep it, so [{"imgUrl":"a"}] parses to an empty list.
         */
        fun parseCategories(repository: NewsCategoryRepository, json: String): List<NewsCategory> {
            val root = JSONArray(json)
            val categories = ArrayList<NewsCategory>(root.length())
            for (i in 0 until root.length()) {
                val item = root.getJSONObject(i)
                val id = JsonAndGlideHelper.optStringOrNull("id", item)
                val code = JsonAndGlideHelper.optStringOrNull("code", item)
                val nameTk = JsonAndGlideHelper.optStringOrNull("categoryName", item)
                val nameRu = JsonAndGlideHelper.optStringOrNull("categoryNameRu", item)
                if (id == null && code == null && nameTk == null && nameRu == null) {
                    continue
                }
                categories.add(
                    NewsCategory(
                        id = id,
                        code = code,
                        nameTk = nameTk,
                        nameRu = nameRu,
                        imageUrl = JsonAndGlideHelper.optStringOrNull("imgUrl", item),
                        colorCode = JsonAndGlideHelper.optStringOrNull("colorCode", item),
                    )
                )
            }
            return categories
        }
    }
}
