/*
 * Appends the next page of reviews. The offset comes from the passed-in list rather than the
 * current state. isLoadingMore is set before the request and cleared on either outcome.
 */
package com.tm.rentedex.myProducts.other.detail

import com.tm.rentedex.otherProduct.detail.ReviewsUiState
import kotlinx.coroutines.flow.update

/**
 * Carga la siguiente página de reseñas a partir del número de reseñas ya cargadas.
 */
internal suspend fun OtherProductDetailViewModel.refreshReviewCount(
    reviews: ReviewsUiState,
) {
    uiState.update { it.copy(reviews = it.reviews.copy(isLoadingMore = true, error = false)) }
    // With 40 reviews already passed in, offset is 40, so the request starts after them.
    val offset = reviews.items.size
    // hasMore is true only when the page holds at least 20 reviews, so a page of 12 ends paging.
    repository.loadReviewsDefault(productId, offset)
        .onSuccess { response ->
            uiState.update { current ->
                current.copy(
                    reviews = current.reviews.copy(
                        items = current.reviews.items + response,
                        isLoadingMore = false,
                        hasMore = response.size >= 20,
                        error = false,
                    ),
                )
            }
        }
        .onFailure {
            // On failure, items already loaded are kept and only error is raised.
            uiState.update {
                it.copy(
                    reviews = it.reviews.copy(isLoadingMore = false, error = true)
                )
            }
        }
}
