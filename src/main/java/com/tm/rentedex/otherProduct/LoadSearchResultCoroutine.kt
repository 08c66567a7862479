/*
 * Turns the saved search into a CitySelection of its city id, name and sub-city ids, or a default
 * selection when none is saved.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.common.city.CitySelection

private suspend fun OtherProductFragment3.loadSearchResult(): CitySelection {
    val saved = searchViewModel.fetchSearchResult()
    return if (saved != null) {
        CitySelection(
            cityId = saved.cityId,
            cityName = saved.cityName,
            subCityIds = saved.subCityIds
        )
    } else {
        CitySelection()
    }
}
