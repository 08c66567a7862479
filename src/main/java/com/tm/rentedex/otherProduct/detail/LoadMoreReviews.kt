/*
 * Appends the next page of reviews to the list already in state. The offset is the count of held
 * items, so after a first page of 20 the request starts at 20.
 */
package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.flow.update

internal suspend fun OtherProductDetailViewModel.loadMoreReviews(reviews: ReviewsUiState) {
    state.update { current ->
        current.copy(reviews = current.reviews.copy(isLoadingMore = true, error = false))
    }
    // The offset comes from the passed snapshot, but the new page is appended to the items in
    // current state.
    searchRepository.loadReviewsDefault(locale, reviews.items.size)
        .onSuccess { more ->
            state.update { current ->
                current.copy(
                    reviews = current.reviews.copy(
                        items = current.reviews.items + more,
                        isLoadingMore = false,
                        // a full page means more reviews may follow
                        hasMore = more.size >= 20,
                        error = false
                    )
                )
            }
        }
        .onFailure {
            // On failure, items and hasMore stay as they were; only the loading-more flag is
            // cleared and error is set.
            state.update { current ->
                current.copy(reviews = current.reviews.copy(isLoadingMore = false, error = true))
            }
        }
}
