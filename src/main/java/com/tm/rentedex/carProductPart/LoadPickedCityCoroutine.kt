/*
 * Reads the city from the saved draft, or an empty CitySelection if there is none.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.common.city.CitySelection

suspend fun CarProductPartFragment.loadPickedCityCoroutine(): CitySelection {
    return detailViewModel.fetchResults()?.city ?: CitySelection()
}
