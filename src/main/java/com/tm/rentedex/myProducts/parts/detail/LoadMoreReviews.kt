/*
 * Fetches the next page of reviews for the part and appends it to the reviews already in state.
 * The loading-more flag is raised first and cleared on either outcome. On failure the error flag
 * is set and the existing items are kept.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.otherProduct.detail.ReviewsUiState
import kotlinx.coroutines.flow.update

internal class LoadMoreReviews(
    private val viewModel: PartDetailViewModel,
    private val reviews: ReviewsUiState
) {
    suspend operator fun invoke() {
        val stateFlow = viewModel.stateFlow
        stateFlow.update {
            it.copy(
                reviews = it.reviews.copy(
                    isLoadingMore = true,
                    error = false
                )
            )
        }
        // The offset comes from the snapshot passed to the constructor, not from the live state,
        // so a snapshot of 40 items requests from skip 40.
        val skip = reviews.items.size
        // hasMore becomes true only when the returned page holds 20 or more reviews, so a page of
        // 7 ends paging.
        viewModel.productCache.loadReviewsDefault(viewModel.partId, skip)

            .onSuccess { res ->
                stateFlow.update { current ->
                    current.copy(
                        reviews = current.reviews.copy(
                            items = current.reviews.items + res,
                            isLoadingMore = false,
                            hasMore = res.size >= 20,
                            error = false
                        )
                    )
                }
            }
            .onFailure {
                stateFlow.update {
                    it.copy(
                        reviews = it.reviews.copy(
                            isLoadingMore = false,
                            error = true
                        )
                    )
                }
            }
    }
}
