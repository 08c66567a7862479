/*
 * Paging state of the review list; every field has a default, so ReviewsUiState() is an empty,
 * unloaded list.
 */
package com.tm.rentedex.otherProduct.detail

data class ReviewsUiState(
    val items: List<OtherProductReview> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val hasLoaded: Boolean = false,
    val error: Boolean = false,
)
