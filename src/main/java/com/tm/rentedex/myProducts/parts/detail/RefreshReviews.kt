/*
 * Reloads the first page of reviews for the part, replacing the items in state rather than
 * appending to them. It marks the reviews as loading first. On success it stores the fresh list
 * with hasLoaded set; on failure it clears hasLoaded and sets the error flag, leaving the old
 * items in place.
 */
package com.tm.rentedex.myProducts.parts.detail

import kotlinx.coroutines.flow.update

internal class RefreshReviews(private val viewModel: PartDetailViewModel) {
    suspend operator fun invoke() {
        val stateFlow = viewModel.stateFlow
        stateFlow.update {
            it.copy(
                reviews = it.reviews.copy(
                    isLoading = true,
                    error = false
                )
            )
        }
        // Skip 0 restarts from the beginning, and hasMore is set only when 20 or more reviews come
        // back.
        viewModel.productCache.loadReviewsDefault(viewModel.partId, 0)

            .onSuccess { res ->
                stateFlow.update { current ->
                    current.copy(
                        reviews = current.reviews.copy(
                            items = res,
                            isLoading = false,
                            hasMore = res.size >= 20,
                            hasLoaded = true,
                            error = false
                        )
                    )
                }
            }
            .onFailure {
                stateFlow.update {
                    it.copy(
                        reviews = it.reviews.copy(
                            isLoading = false,
                            hasLoaded = false,
                            error = true
                        )
                    )
                }
            }
    }
}
