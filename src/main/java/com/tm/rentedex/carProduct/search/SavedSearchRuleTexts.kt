/*
 * Both readers build preference keys from a per-type prefix, and the localized reader tries a
 * Russian key before the plain one.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage

/**
 * The rule text of saved-search notifications, as the saved-search list stores it per search
 * type ("carSavedSearchRuleText", "partSavedSearchRuleTextRu", ...).
 */
object SavedSearchRuleTexts {

    /** The rule text of [type]; null when none is stored. */
    @JvmStatic
    fun ruleText(settings: SettingsStore, type: SearchType): String? =
        settings.prefs.getString(prefix(type) + "SavedSearchRuleText", null)?.takeIf { it.isNotBlank() }

    /** The rule text of [type] in the app's language: the Russian one first for Russian. */
    @JvmStatic
    fun localizedRuleText(settings: SettingsStore, type: SearchType): String? {
        val russian = settings.prefs.getString("app_language", null) == AppLanguage.RUSSIAN.code
        val ru = if (russian) {
            // For PART in Russian this reads "partSavedSearchRuleTextRu", then falls back to
            // "partSavedSearchRuleText". A blank value counts as missing in both.
            settings.prefs.getString(prefix(type) + "SavedSearchRuleTextRu", null)?.takeIf { it.isNotBlank() }
        } else {
            null
        }
        return ru ?: ruleText(settings, type)
    }

    /**
     * These prefixes must match the stored keys. They spell the same words as SearchType.code but
     * are written out separately here.
     */
    private fun prefix(type: SearchType): String = when (type) {
        SearchType.CAR -> "car"
        SearchType.PART -> "part"
        SearchType.OTHER -> "other"
    }
}
