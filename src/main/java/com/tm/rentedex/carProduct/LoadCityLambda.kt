/*
 * Returns the current draft's city, or a selection with a fixed city id when either is missing.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.common.city.CitySelection

internal suspend fun CarProductListFragment.loadCity(): CitySelection {
    val baseState = carProductViewModel.fetchSearchResults()
    val city = baseState?.city ?: CitySelection(cityId = "15")
    return city
}
