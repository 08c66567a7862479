/*
 * Loads the next page of reviews for partId and appends it to the review list in UI state.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.otherProduct.detail.ReviewsUiState
import kotlinx.coroutines.flow.update

suspend fun CarProductPartDetailViewModel.ReviewsPageLoader(reviews: ReviewsUiState) {
    mutableState.update { state -> state.copy(reviews = state.reviews.copy(isLoadingMore = true, error = false)) }
    // The offset comes from the passed reviews snapshot: with 40 items loaded, the request starts
    // at 40.
    val result = partRepository.loadReviewsDefault(partId, reviews.items.size)
    // Items append to the current state's list; under 20 results ends paging.
    result.onSuccess { items ->
        mutableState.update { state ->
            state.copy(
                reviews = state.reviews.copy(
                    items = state.reviews.items + items,
                    isLoadingMore = false,
                    hasMore = items.size >= 20,
                    error = false
                )
            )
        }
    }.onFailure {
        mutableState.update { state -> state.copy(reviews = state.reviews.copy(isLoadingMore = false, error = true)) }
    }
}
