/*
 * Builds a part search from a saved search's filter map, records it as the last query, pushes it
 * to the detail view model and logs an item list view.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProductPart.search.PartSearchBuilder

suspend fun CarProductPartFragment.selectPartFilter(filterParams: Map<String, String>, saved: CarSavedSearch) {
    val rawParams = filterParams

    val builtResult = PartSearchBuilder.buildSearchResult(
        requireContext(),
        rawParams
    )

    val summary = builtResult.toSummary(requireContext())

    lastQuery = saved.searchId
    // Stores the summary's parameters, not the raw input map.
    lastFilters = summary.filterParams

    detailViewModel.updateParams(summary, builtResult, saved.searchId)

    AppAnalytics.logItemListView(requireContext(), "PARTS", "Awtoshaylar", saved.name)
}
