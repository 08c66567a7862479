package com.tm.rentedex.common.city

/**
 * Refetches and updates the list; a null result changes nothing.
 */
suspend fun SelectCityActivity.selectCityRetrySuspend() {
    val cities = viewModel.fetchCities() ?: return
    updateCityList(cities)
}
