/*
 * Removes a review from the screen once the repository call made with its id succeeds. On success,
 * one state update drops the review from the loaded list and lowers the product's review count. On
 * failure, the list and count stay as they were and only an error message is posted for the UI.
 */
package com.tm.rentedex.otherProduct.detail

import app.ui.ErrorViewUtils
import kotlinx.coroutines.flow.update

internal class RemoveReviewJob(
    private val viewModel: OtherProductDetailViewModel,
    private val reviewId: String,
) {
    suspend fun run() {
        viewModel.searchRepository.fetchSummary(reviewId)
            .onSuccess {
                // Both changes happen in one update, so the list and the count never disagree; a
                // null product stays null.
                viewModel.state.update { state ->
                    state.copy(
                        product = state.product?.copy(
                            reviewCount = (state.product.reviewCount - 1).coerceAtLeast(0)
                        ),
                        reviews = state.reviews.copy(
                            items = state.reviews.items.filterNot { it.id == reviewId }
                        )
                    )
                }
            }
            .onFailure { error ->
                viewModel.state.update {
                    // Only reviewActionMessage changes; the items and the review count are left
                    // untouched.
                    it.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(error, viewModel.appContext())
                        )
                    )
                }
            }
    }
}

/** The review delete, as the shared dialog action calls it on the view model. */
internal suspend fun OtherProductDetailViewModel.deleteReview(reviewId: String) = RemoveReviewJob(this, reviewId).run()
