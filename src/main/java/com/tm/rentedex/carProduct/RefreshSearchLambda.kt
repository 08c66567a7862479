package com.tm.rentedex.carProduct

/**
 * Acts only when there is a pending request and a chip label. An active chip is switched off, with
 * its revision bumped, and the filters are reset; otherwise the pending request is processed.
 */
internal suspend fun CarProductListFragment.refreshSearch() {
    val searchViewModel = carProductViewModel
    val summary = searchViewModel.pendingRequest ?: return
    val searchStateFlow = searchViewModel.searchState
    val searchState = searchStateFlow.value
    if (searchState.chipLabel != null) {
        if (searchState.chipOn) {
            searchStateFlow.value = searchState.copy(revision = searchState.revision + 1, chipOn = false)
            searchViewModel.resetFilters()
        } else {
            searchViewModel.processPendingRequest(summary)
        }
    }

}
