/*
 * Routes eventsFlow values to ReviewStateCollector's page-failure branch, which toasts them.
 */
package com.tm.rentedex.review

class ReviewMessageCollector(
    private val fragment: ReviewInboxFragment,
) {
    suspend fun collect() {
        fragment.viewModel.eventsFlow.collect(ReviewStateCollector(1, fragment))
    }
}
