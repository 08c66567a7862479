/*
 * Two ways to run a search on the other-products list, both handed to the fragment's search view
 * model.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.otherProduct.search.SearchDraftBuilder
import com.tm.rentedex.search.SectionRequest

/** A search picked in the search field's suggestions runs on the list's filter. */
suspend fun OtherProductFragment3.searchFromSection(request: SectionRequest) {
    searchViewModel.performSearch(request)
}

/**
 * A saved search of the strip applied to the list: its params become the filter, named by the
 * saved search, and the strip remembers it as the last query.
 */
suspend fun OtherProductFragment3.applySearchTarget(params: Map<String, String>, saved: CarSavedSearch) {
    val draft = SearchDraftBuilder.buildDraft(requireContext(), params)
    val supported = draft.toQueryMap()
    searchViewModel.applySearch(
        draft.toOtherProductSearch(),
        draft,
        params.filterKeys { it !in supported && it != "mask" },
        saved.name,
    )
    lastQuery = saved.searchId
    // Keeps a copy of the filter now in force, as a query map in its key order.
    lastFilters = LinkedHashMap<String, Any?>(OtherProductHelper.toQueryMap(searchViewModel.filterFlow.value))
}
