/*
 * Applies a chosen city: takes the current search draft, or a new empty one if there is none,
 * replaces only its city, then applies it with its summary text.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.carProduct.search.CarProductSearchDraft
import com.tm.rentedex.common.city.CitySelection

internal suspend fun CarProductListFragment.applyPickedCity(picked: CitySelection) {
    val searchState = carProductViewModel.fetchSearchResults()
    val draft = searchState ?: CarProductSearchDraft()

    val updatedState = draft.copy(city = picked)


    carProductViewModel.applyFilter(
        updatedState.toSearchSummary(requireContext()),
        updatedState,
    )
}
