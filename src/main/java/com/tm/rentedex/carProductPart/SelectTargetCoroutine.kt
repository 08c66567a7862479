package com.tm.rentedex.carProductPart

import com.tm.rentedex.search.SectionRequest

/**
 * Select a section target and load its search results.
 */
suspend fun CarPartsFragment.selectTarget(target: SectionRequest) {
    viewModel.loadSearch(target)
    // Paging restarts for the new target once its search is requested.
    resetPage()
}
