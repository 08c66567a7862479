package com.tm.rentedex.review

import com.tm.rentedex.otherProduct.detail.OtherProductReview

/**
 * One inbox page ("incoming" or "outgoing"): the reviews held, where the next request starts,
 * the load time the server pages from, and the load, error and end-of-list flags. [totalCount]
 * is the server's count for the page's chip.
 */
data class ReviewInboxPageState(
    val items: List<OtherProductReview> = emptyList(),
    val serverOffset: Int = 0,
    val hasMore: Boolean = false,
    val forceRefresh: Boolean = false,
    val loading: Boolean = false,
    val error: ReviewInboxError? = null,
    val loadTime: String? = null,
    val loaded: Boolean = false,
    val totalCount: Int? = null,
)
