/*
 * Forwards each call to a single CityRepository built from the application. The picker reads the
 * cache, checks its staleness and fetches fresh cities through this one object, which lives as
 * long as the view model does.
 */
package com.tm.rentedex.common.city

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The city picker's access to the city list: the cached copy, its age and a fresh fetch. */
class SelectCityViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = CityRepository(application)

    /** The cached cities, or null when there is no readable cache. */
    suspend fun loadCachedCities(): List<CityItem>? = repository.loadCachedCities()

    /**
     * Unlike the two loaders it does not suspend, so a caller can check staleness without a
     * coroutine before choosing to fetch.
     */
    fun isCacheStale(): Boolean = repository.isCacheStale()

    /** The cities from the server, cached on the way; null when the request fails. */
    suspend fun fetchCities(): List<CityItem>? = repository.fetchCities()
}
