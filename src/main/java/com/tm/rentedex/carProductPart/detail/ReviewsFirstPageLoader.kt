/*
 * Loads the first page of reviews for partId and replaces the review list in UI state with it.
 */
package com.tm.rentedex.carProductPart.detail

import kotlinx.coroutines.flow.update

suspend fun CarProductPartDetailViewModel.ReviewsFirstPageLoader() {
    mutableState.update { state -> state.copy(reviews = state.reviews.copy(isLoading = true, error = false)) }
    val result = partRepository.loadReviewsDefault(partId, 0)
    // hasMore assumes pages of 20: 20 returned items means more may exist, 19 means the end.
    result.onSuccess { items ->
        mutableState.update { state ->
            state.copy(
                reviews = state.reviews.copy(
                    items = items,
                    isLoading = false,
                    hasMore = items.size >= 20,
                    hasLoaded = true,
                    error = false
                )
            )
        }
    }.onFailure {
        // Failure keeps earlier items and flags an error.
        mutableState.update { state -> state.copy(reviews = state.reviews.copy(isLoading = false, hasLoaded = false, error = true)) }
    }
}
