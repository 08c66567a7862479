/*
 * Reloads reviews from offset 0 and replaces the whole list instead of appending to it. hasLoaded
 * is set only when the request succeeds.
 */
package com.tm.rentedex.myProducts.cars.detail

import kotlinx.coroutines.flow.update

internal suspend fun CarDetailViewModel.refreshReviewsContinuation() {
    uiState.update { current ->
        current.copy(
            reviews = current.reviews.copy(
                isLoading = true,
                error = false,
            ),
        )
    }
    val result = productDataSource.loadReviewsDefault(productId = sourceId, offset = 0)
    if (result.isSuccess) {
        val reviews = result.getOrThrow()
        // hasMore uses the same 20-item threshold as loading more, so a first page of 20 allows
        // paging and a shorter one does not.
        uiState.update { current ->
            current.copy(
                reviews = current.reviews.copy(
                    items = reviews,
                    isLoading = false,
                    hasLoaded = true,
                    hasMore = reviews.size >= 20,
                    error = false,
                ),
            )
        }
    } else {
        // On failure hasLoaded goes back to false, but the items already held are kept.
        uiState.update { current ->
            current.copy(
                reviews = current.reviews.copy(isLoading = false, hasLoaded = false, error = true),
            )
        }
    }
}
