/*
 * Narrows a whole ReviewsUiState stream to one page: each emission forwards this fragment's page
 * state upstream, or an empty default when the page is missing.
 */
package com.tm.rentedex.review

import kotlinx.coroutines.flow.FlowCollector

class ReviewStateMapper(
    private val upstream: FlowCollector<ReviewInboxPageState>,
    private val fragment: ReviewInboxFragment,
) : FlowCollector<ReviewsUiState> {
    override suspend fun emit(value: ReviewsUiState) {
        upstream.emit(value.pages[fragment.page] ?: ReviewInboxPageState())
    }
}
