/*
 * Holds the settings store, API client and application context that the search and suggestion
 * request extensions use.
 */
package com.tm.rentedex.search

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage

// Network access for search: on-screen suggestions and free-text search.
class SearchRepository(context: Context) {
    val settings = SettingsStore(context)
    val apiClient = ApiRepository(context, settings)
    val appContext: Context = context.applicationContext

    fun currentLanguage(): String {
        val stored = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Only a stored value equal to the Russian preference value selects Russian; a missing or
        // any other value falls back to Turkmen.
        return if (stored == AppLanguage.RUSSIAN.prefValue()) AppLanguage.RUSSIAN.apiValue()
        else AppLanguage.TURKMEN.apiValue()
    }
}
