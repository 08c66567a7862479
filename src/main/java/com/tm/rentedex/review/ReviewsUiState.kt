package com.tm.rentedex.review

/**
 * Chips fill the activity's chip row; pages holds each inbox page's state by its name ("incoming", "outgoing").
 */
data class ReviewsUiState(
    val chips: List<ReviewInboxChip>,
    val pages: Map<String, ReviewInboxPageState>
)
