/*
 * Posts a review message for the view model's product and merges the result into its UI state.
 * fetchProductInfo returns a Result: success adds the review and raises the count, while failure
 * sets an error message and leaves the reviews untouched.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal class SendMessageContinuation(
    private val viewModel: CarProductDetailViewModel,
    private val message: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.otherProductRepository.fetchProductInfo(
            productId = viewModel.productId,
            message = message,
        )
        result.fold(
            onSuccess = { review ->
                viewModel._uiState.update {
                    // The new review goes first in the list, and hasLoaded is set so it shows even
                    // if reviews were never fetched; a null product stays null.
                    it.copy(
                        product = it.product?.copy(reviewCount = it.product.reviewCount + 1),
                        reviews = it.reviews.copy(
                            items = listOf(review) + it.reviews.items,
                            hasLoaded = true,
                        ),
                        reviewActionMessage = NoneState,
                    )
                }
            },
            onFailure = {
                viewModel._uiState.update { state ->
                    state.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(
                                it,
                                viewModel.getAppContext(),
                            ),
                        ),
                    )
                }
            },
        )
    }
}
