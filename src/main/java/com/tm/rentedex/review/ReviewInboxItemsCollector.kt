/*
 * Adapts a collector of page states into one that passes each state's items list on unchanged,
 * typed as Any?.
 */
package com.tm.rentedex.review

import kotlinx.coroutines.flow.FlowCollector

/** Hands on only the reviews of each page state that reaches it. */
class ReviewInboxItemsCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<ReviewInboxPageState> {
    override suspend fun emit(value: ReviewInboxPageState) {
        downstream.emit(value.items)
    }
}
