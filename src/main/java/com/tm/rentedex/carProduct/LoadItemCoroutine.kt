/*
 * Applies a saved car search to the list screen. It builds a search draft from the given
 * parameters and turns the draft into a summary. It records the selected search id and filters on
 * the screen, passes the summary and draft to the view model, then logs an item-list analytics
 * event.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.CarProductSearchDraft
import com.tm.rentedex.carProduct.search.CarSearchService

suspend fun LoadItemCoroutine(
    screen: CarProductListFragment,
    params: Map<String, String>,
    item: CarSavedSearch
) {
    val ctx = screen.requireContext()
    // The cast fixes the draft type that toSearchSummary and applySearchParams are called with.
    var draft = CarSearchService.buildDraft(ctx, params) as CarProductSearchDraft
    
    val summary = draft.toSearchSummary(screen.requireContext())
    screen.lastSelectedName = item.searchId
    screen.lastFilters = summary.filterParams
    screen.carProductViewModel.applySearchParams(summary, draft, item.searchId)
    
    // The saved search's display name goes into the event, while the screen keeps the search id.
    AppAnalytics.logItemListView(screen.requireContext(), "CARS", "Awtoulaglar", item.name)
}
