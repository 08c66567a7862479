/*
 * Reports a review with a reason type and reason text. On success the review is removed from the
 * loaded list and the product's review count goes down. On failure an error message is stored for
 * the review action. ReportReviewLambda wraps that call as a suspend function of a CoroutineScope,
 * holding the view model and the report arguments, so the report can be started as a block in the
 * view model's scope.
 */
package com.tm.rentedex.carProduct.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

suspend fun CarProductDetailViewModel.reportReviewLambda(reviewId: String, reasonType: String, reasonText: String) {
        otherProductRepository.submitReview(reviewId, reasonType, reasonText).fold(
            onSuccess = {
                // A reported review is removed from the list
                _uiState.update { state ->
                    val currentProduct = state.product
                    // This is the same clamped update as for a deleted review: a count of 3
                    // becomes 2, and 0 stays 0.
                    state.copy(
                        product = currentProduct?.copy(reviewCount = (currentProduct.reviewCount - 1).coerceAtLeast(0)),
                        reviews = state.reviews.copy(
                            items = state.reviews.items.filterNot { it.id == reviewId }
                        )
                    )
                }
            },
            onFailure = { error ->
                _uiState.update {
                    // The review stays in the list and the count is unchanged.
                    it.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(error, getAppContext())
                        )
                    )
                }
            }
        )
    }

/** The review report started from the report-reason dialog, in the view model's scope. */
class ReportReviewLambda(
    private val viewModel: CarProductDetailViewModel,
    private val reviewId: String,
    private val reasonType: String,
    private val reasonText: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null reasonText is sent as an empty string, so the report always passes non-null text.
        viewModel.reportReviewLambda(reviewId, reasonType, reasonText.orEmpty())
    }
}
