package com.tm.rentedex.otherProduct

import com.tm.rentedex.carProduct.search.SearchType

internal suspend fun ProductsFragment.loadOtherResults() {
    val nextSuggestions = searchLazy.value.runOnDispatcher(SearchType.OTHER)
    suggestions = nextSuggestions
    // Suggestions are kept even without a view; only the UI refresh is skipped.
    if (binding == null) return
    updateSearchState(getSearchViewModel().filterFlow.value)
}
