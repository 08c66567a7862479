/*
 * Merges a city picker choice into the saved search draft, then reapplies the search with both the
 * converted search and the updated draft. ApplyPickedCityCoroutine wraps that work in a scope
 * block for launching.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft

private suspend fun OtherProductFragment3.applyPickedCity(picked: CitySelection) {
    // With no saved draft, starts from a default draft so the picked city still gets applied.
    val draft = searchViewModel.fetchSearchResult() ?: OtherProductSearchDraft()
    val updated = draft.copy(
        cityId = picked.cityId,
        subCityIds = picked.subCityIds,
        cityName = picked.cityName
    )
    searchViewModel.applySearch(
        updated.toOtherProductSearch(),
        updated
    )
}

/** The coroutine that applies the city picker's choice, as the shared city callback launches it. */
fun ApplyPickedCityCoroutine(fragment: OtherProductFragment3, city: CitySelection, completion: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { fragment.applyPickedCity(city) }
