/*
 * Appends the next page of reviews. It marks the list as loading more, then asks productDataSource
 * for reviews starting at the count already held. On success it appends them; on failure it clears
 * the loading flag and sets error.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.otherProduct.detail.ReviewsUiState
import kotlinx.coroutines.flow.update

internal suspend fun CarDetailViewModel.loadMoreReviewsContinuation(reviews: ReviewsUiState) {
    uiState.update { current ->
        current.copy(
            reviews = current.reviews.copy(
                isLoadingMore = true,
                error = false,
            ),
        )
    }
    // The offset comes from the snapshot passed in, not from the current state, so with 40 reviews
    // shown the request starts at 40.
    val nextSkip = reviews.items.size
    val result = productDataSource.loadReviewsDefault(productId = sourceId, offset = nextSkip)
    if (result.isSuccess) {
        val moreReviews = result.getOrThrow()
        // A page of 20 or more keeps hasMore true, while a page of 13 ends paging.
        uiState.update { current ->
            current.copy(
                reviews = current.reviews.copy(
                    items = current.reviews.items + moreReviews,
                    isLoadingMore = false,
                    hasMore = moreReviews.size >= 20,
                    error = false,
                ),
            )
        }
    } else {
        uiState.update { current ->
            current.copy(
                reviews = current.reviews.copy(isLoadingMore = false, error = true),
            )
        }
    }
}
