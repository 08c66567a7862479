/*
 * Reports a review with a reason type and reason text. Once the repository call succeeds, the
 * review disappears from the loaded list and the product's review count drops by one, never below
 * zero. Unlike a reply, success sets no action message; failure posts an error message.
 */
package com.tm.rentedex.otherProduct.detail

import app.ui.ErrorViewUtils
import kotlinx.coroutines.flow.update

internal class ReportReviewJob(
    private val viewModel: OtherProductDetailViewModel,
    private val reviewId: String,
    private val reasonType: String,
    private val reasonText: String
) {
    suspend fun run() {
        viewModel.searchRepository.submitReview(reviewId, reasonType, reasonText).onSuccess {
            // The count drops even when the review was not in the loaded list.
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
        }.onFailure { error ->
            viewModel.state.update {
                it.copy(
                    reviewActionMessage = Error(
                        ErrorViewUtils.getErrorMessage(error, viewModel.appContext())
                    )
                )
            }
        }
    }
}
