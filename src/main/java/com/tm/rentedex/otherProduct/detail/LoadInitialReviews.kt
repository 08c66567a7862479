/*
 * Loads the first page of reviews into state. It sets the loading flag before the request and
 * replaces the list with the result on success. On failure it keeps the old items but resets
 * hasLoaded and sets error.
 */
package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.flow.update

internal suspend fun OtherProductDetailViewModel.loadInitialReviews() {
    state.update { current ->
        current.copy(reviews = current.reviews.copy(isLoading = true, error = false))
    }
    // Offset 0 asks for the first page; loadMoreReviews passes the number of items already held
    // instead.
    searchRepository.loadReviewsDefault(locale, 0)
        .onSuccess { result ->
            state.update { current ->
                current.copy(
                    reviews = current.reviews.copy(
                        items = result,
                        isLoading = false,
                        // a full page means more reviews may follow
                        hasMore = result.size >= 20,
                        hasLoaded = true,
                        error = false
                    )
                )
            }
        }
        .onFailure {
            state.update { current ->
                current.copy(reviews = current.reviews.copy(isLoading = false, hasLoaded = false, error = true))
            }
        }
}
