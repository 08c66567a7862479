/*
 * Merges a chosen city into the current search draft, or a new empty draft if none exists, and
 * hands the rebuilt draft and its text summary back to the detail view model.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.carProductPart.search.CarProductPartSearchDraft
import com.tm.rentedex.common.city.CitySelection

suspend fun CarProductPartFragment.applyPickedCityCoroutine(picked: CitySelection?) {
    val existing = detailViewModel.fetchResults() ?: CarProductPartSearchDraft()
    // A null pick clears the city to an empty CitySelection rather than keeping the old one.
    val updated = existing.copy(city = picked ?: CitySelection())
    val summary = updated.toSummary(requireContext())
    detailViewModel.applySearch(summary, updated, null, null)
}

/** The coroutine that applies the city picker's choice, as the shared city callback launches it. */
fun ApplyPickedCityCoroutine(fragment: CarProductPartFragment, city: CitySelection, completion: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { fragment.applyPickedCityCoroutine(city) }
