/*
 * Fetches the next page of reviews and appends it to the list held in the UI state. Progress is
 * tracked with isLoadingMore rather than isLoading.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.otherProduct.detail.ReviewsUiState
import kotlinx.coroutines.flow.update

internal suspend fun CarProductDetailViewModel.refreshReviews(reviews: ReviewsUiState) {
    _uiState.update { it.copy(reviews = it.reviews.copy(isLoadingMore = true, error = false)) }
    // The offset comes from the size of the reviews argument. For example, 20 loaded items give
    // offset 20, and a returned page of 7 makes 27 items.
    otherProductRepository.loadReviewsDefault(productId, reviews.items.size)
        .onSuccess { next ->
            _uiState.update {
                it.copy(
                    reviews = it.reviews.copy(
                        items = it.reviews.items + next,
                        isLoadingMore = false,
                        // A full page of 20 means more reviews may follow
                        hasMore = next.size >= 20,
                        error = false
                    )
                )
            }
        }.onFailure {
            // On failure the items and hasMore stay as they were; only isLoadingMore is cleared
            // and error is set.
            _uiState.update { it.copy(reviews = it.reviews.copy(isLoadingMore = false, error = true)) }
        }
}
