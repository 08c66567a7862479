/*
 * Parses locally cached category JSON in the saved language, and discards the cache when parsing
 * fails.
 */
package com.tm.rentedex.carProductPart

import android.content.Context
import androidx.core.content.edit
import java.io.File
import language.AppLanguage

suspend fun PartCategoryRepository.refreshPartCategories(
    injectAllChild: Boolean
): List<PartCategoryItem>? {
    // Without cached JSON the result is null.
    val json = readCachedCategories() ?: return null

    val isRussian = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null)
        .let { AppLanguage.fromCode(it) == AppLanguage.RUSSIAN }

    // Any exception thrown by parsing is caught here and the result becomes null.
    return runCatching {
        parseCategories(json, isRussian, injectAllChild)
    }.onFailure {
        // Drop the unreadable cache so it is fetched again
        File(context.getDir("profile", Context.MODE_PRIVATE), "partCategories.json").delete()
        // Also removes lastUpdated from prefs, not just the file.
        prefs.edit { remove("lastUpdated") }
    }.getOrNull()
}
