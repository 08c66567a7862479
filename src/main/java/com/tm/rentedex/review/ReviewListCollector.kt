/*
 * Renders this fragment's page from stateFlow: a missing page becomes an empty
 * ReviewInboxPageState, and unchanged page states are skipped before reaching
 * ReviewStateCollector's render branch.
 */
package com.tm.rentedex.review

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ReviewListCollector(
    private val fragment: ReviewInboxFragment,
) {
    suspend fun collect() {
        fragment.viewModel.stateFlow
            .map { it.pages[fragment.page] ?: com.tm.rentedex.review.ReviewInboxPageState() }
            .distinctUntilChanged()
            .collect(ReviewStateCollector(0, fragment))
    }
}
