package com.tm.rentedex.carProductPart

import com.tm.rentedex.carProduct.search.LoadSavedSearchesCoroutine
import com.tm.rentedex.carProduct.search.SearchType

suspend fun CarProductPartFragment.loadParts() {
    allItems = LoadSavedSearchesCoroutine(SearchType.PART, lazyRepository).invoke()
    // The fetch suspends, so the view may be unbound by the time it returns.
    if (binding == null) return

    // Apply the current detail state only while the view is bound.
    applyState(detailViewModel.filterStateFlow.value)
}
