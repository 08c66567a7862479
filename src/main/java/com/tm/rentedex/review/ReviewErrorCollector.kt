/*
 * Routes each messagesFlow value to ReviewStateCollector's string branch, a long toast.
 */
package com.tm.rentedex.review

class ReviewErrorCollector(
    private val fragment: ReviewInboxFragment,
) {
    suspend fun collect() {
        fragment.viewModel.messagesFlow.collect(ReviewStateCollector(2, fragment))
    }
}
