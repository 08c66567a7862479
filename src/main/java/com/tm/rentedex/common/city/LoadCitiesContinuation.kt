package com.tm.rentedex.common.city

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import language.AppLanguage
import org.json.JSONArray

// Loads the city list from the server, caches it and parses it in the app's language; null on any failure.
internal class LoadCitiesContinuation(
    private val repository: CityRepository
) : suspend (CoroutineScope) -> List<CityItem>? {

    override suspend fun invoke(scope: CoroutineScope): List<CityItem>? {
        try {
            // A failed request throws here and ends in null.
            val response = repository.apiClient.postRequest("path.list_cities")
            val array = JSONArray(response)
            // An empty array returns null and leaves the stored cities and timestamp unchanged.
            if (array.length() != 0) {
                repository.saveCities(array.toString())
                repository.settings.setCitiesUpdatedAt(System.currentTimeMillis())
                val code = repository.appContext
                    .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null)
                // A missing or unrecognised stored code falls back to Turkmen.
                val language = if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
                return repository.parseCities(response, language == AppLanguage.RUSSIAN)
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
