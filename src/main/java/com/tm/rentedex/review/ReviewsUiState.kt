package com.tm.rentedex.review

/**
 * Chips fill the activity's chip row; pages is untyped in both key and value.
 */
data class ReviewsUiState(
    val chips: List<Any>,
    val pages: Map<Any, Any>
)
