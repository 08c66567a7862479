/*
 * Fetches remote category JSON and parses it in the app's saved language.
 */
package com.tm.rentedex.carProductPart

import android.content.Context
import language.AppLanguage

suspend fun PartCategoryRepository.loadPartCategories(
    injectAllChild: Boolean
): List<PartCategoryItem>? {
    // No fetched JSON means null, with no parsing.
    val json = fetchRemoteCategories() ?: return null

    // A missing app_language key passes null to fromCode; only RUSSIAN sets the flag.
    val isRussian = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null)
        .let { AppLanguage.fromCode(it) == AppLanguage.RUSSIAN }

    return parseCategories(json, isRussian, injectAllChild)
}
