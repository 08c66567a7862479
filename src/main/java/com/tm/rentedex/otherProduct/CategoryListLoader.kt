/*
 * Downloads the category list, caches the raw JSON with a timestamp, and parses it using the saved
 * app language. An empty array or any exception yields null.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import language.AppLanguage

class CategoryListLoader(
    private val repository: CategoryRepository,
    private val injectAllChild: Boolean,
) {
    suspend fun load(): List<OtherProductCategoryItem>? {
        return try {
            val raw = repository.network.postRequest("path.list_categories")
            val arr = org.json.JSONArray(raw)
            // An empty array is neither cached nor parsed, so an existing cache file stays
            // untouched.
            if (arr.length() == 0) return null

            repository.writeCategoriesFile(arr.toString())
            repository.settings.setCategoriesLastUpdated(System.currentTimeMillis())
            val prefs = repository.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            val languageCode = prefs.getString("app_language", null)
            // Only the Russian code selects Russian; a missing or different setting gives false.
            val isRu = when (languageCode) {
                AppLanguage.RUSSIAN.code -> true
                else -> false
            }
            repository.parseCategories(raw, isRu, injectAllChild)
        } catch (_: Exception) {
            null
        }
    }
}
