/*
 * Deletes a review through the repository and mirrors the result in the shared UI state flow. On
 * success it drops the review from the loaded list and lowers the product's review count. On
 * failure it stores an error message for the review action.
 */
package com.tm.rentedex.carProduct.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import kotlinx.coroutines.flow.update

suspend fun CarProductDetailViewModel.deleteReviewLambda(reviewId: String) {
        otherProductRepository.deleteReview(reviewId).fold(
            onSuccess = {
                _uiState.update { state ->
                    val currentProduct = state.product
                    // The count is clamped at zero: 5 becomes 4, but 0 stays 0 rather than -1.
                    // With no product loaded, product stays null.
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
                    // Only reviewActionMessage changes, so the list and the count stay as they
                    // were.
                    it.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(error, getAppContext())
                        )
                    )
                }
            }
        )
    }
