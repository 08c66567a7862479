/*
 * Runs the OTHER search, stores its saved searches as suggestions, and, if binding still exists,
 * refreshes the search state from the current filter.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.carProduct.search.SearchType

internal suspend fun OtherProductFragment3.loadOtherResults() {
    searchLazy.value.runOnDispatcher(SearchType.OTHER)
    val nextSuggestions = com.tm.rentedex.carProduct.search.LoadSavedSearchesCoroutine(SearchType.OTHER, searchLazy.value).invoke()
    suggestions = nextSuggestions
    if (binding == null) return
    updateSearchState(searchViewModel.filterFlow.value)
}
