/*
 * Passes a section request on to the view model's search filter loading.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.search.SectionRequest

internal suspend fun CarProductListFragment.applyTarget(target: SectionRequest) {
    carProductViewModel.loadSearchFilters(target)
}
