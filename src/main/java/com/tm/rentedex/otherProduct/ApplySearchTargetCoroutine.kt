/*
 * Holds one search request so a coroutine can later run it through the fragment's searchViewModel.
 */
package com.tm.rentedex.otherProduct

class ApplySearchTargetCoroutine(
    private val fragment: OtherProductFragment3,
    private val target: com.tm.rentedex.search.SectionRequest
) {
    suspend fun run() {
        fragment.searchViewModel.performSearch(target)
    }
}
