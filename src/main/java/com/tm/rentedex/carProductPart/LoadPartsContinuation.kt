package com.tm.rentedex.carProductPart

import com.tm.rentedex.carProduct.search.SearchType

private suspend fun CarProductPartFragment.loadParts() {
    allItems = repository.runOnDispatcher(SearchType.PART)
    // The fetch suspends, so the view may be unbound by the time it returns.
    if (binding == null) return

    // Apply the current detail state only while the view is bound.
    applyState(detailViewModel.stateHolder.state.value)
}
