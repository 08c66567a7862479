/*
 * Reads the cached category JSON from the private profile directory and parses it, returning null
 * when the file is missing, empty, unreadable or holds only whitespace.
 */
package com.tm.rentedex.news

import android.content.Context
import java.io.File

class LoadCachedNewsCategories(private val repository: NewsCategoryRepository) {
    suspend operator fun invoke(): List<NewsCategory>? {
        // This path has to match the one saveCategories writes.
        val file = File(repository.context.getDir("profile", Context.MODE_PRIVATE), "news_categories.json")
        val raw = if (!file.exists() || file.length() == 0L) {
            null
        } else {
            runCatching { file.readText() }.getOrNull()?.takeIf { it.isNotBlank() }
        } ?: return null

        // A cache that no longer parses is dropped together with its timestamp
        return runCatching { NewsCategoryRepository.parseCategories(repository, raw) }.getOrElse {
            // With the file gone, the next load returns null before it tries to parse.
            File(repository.context.getDir("profile", Context.MODE_PRIVATE), "news_categories.json").delete()
            repository.settings.setNewsCategoriesLastUpdated(null)
            null
        }
    }
}
