/*
 * Passes a section request to the detail view model's search loader.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.search.SectionRequest

suspend fun CarProductPartFragment.applyTargetCoroutine(target: SectionRequest) {
    detailViewModel.loadSearch(target)
}
