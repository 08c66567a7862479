/*
 * Looks up a part category in a JSON array taken from the cache, or fetched remotely when the
 * cache is empty, and hands the chosen object to matchCategory with the language preference and
 * the requested type. An exact category id match wins at once; otherwise the first category whose
 * name matches a requested name is used. Missing or unparsable JSON, or no match, gives null.
 */
package com.tm.rentedex.carProductPart

import android.content.Context
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

suspend fun PartCategoryRepository.findPartCategory(
    rawCategoryId: String?,
    rawTypeId: String?,
    requestedTypeNames: Collection<String>,
    requestedCategoryNames: Collection<String>
): MatchedPartCategory? {
    // The remote fetch runs only when the cache returns null, and null from both ends the lookup.
    val cachedCategoriesJson = readCachedCategories()
        ?: fetchRemoteCategories()
        ?: return null
    // Malformed JSON counts as no data instead of throwing.
    val categories = runCatching { JSONArray(cachedCategoriesJson) }.getOrNull() ?: return null
    // A missing language setting gives false.
    val preferRussian = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null) == AppLanguage.RUSSIAN.code
    // " 12 " becomes "12", while blank or "0" become null, so id matching is skipped and only the
    // name fallback can match.
    val requestedCategoryId = rawCategoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
    val requestedTypeId = rawTypeId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
    var fallbackCategory: JSONObject? = null

    for (index in 0 until categories.length()) {
        val category = categories.optJSONObject(index) ?: continue
        val categoryId = extractPartCategoryId(category) ?: continue
        // An id match returns even if a name match was already stored as fallback.
        if (requestedCategoryId != null && categoryId == requestedCategoryId) {
            return matchCategory(category, preferRussian, requestedTypeId, requestedTypeNames)
        }
        // The first category whose name matches one of the requested names is used when no id matches
        if (fallbackCategory == null) {
            val partCategoryName = category.optNonEmptyString("partCategoryName")
            val partCategoryNameRu = category.optNonEmptyString("partCategoryNameRu")
            if (requestedCategoryNames.any { candidate -> matchesQuery(candidate, partCategoryName, partCategoryNameRu) }) {
                fallbackCategory = category
            }
        }
    }

    return fallbackCategory?.let { matchCategory(it, preferRussian, requestedTypeId, requestedTypeNames) }
}
