/*
 * Posts a review text for the part through partRepository and writes the outcome into the view
 * model's state.
 */
package com.tm.rentedex.carProductPart.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update

internal class SendMessageAction(
    private val viewModel: CarProductPartDetailViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        val state = viewModel.mutableState

        viewModel.partRepository
            .fetchProductInfo(viewModel.partId, message)
            .onSuccess { review ->
                state.update {
                    // The new item goes first in the list and the count rises by one. Setting
                    // hasLoaded to true makes loadMore return unless the review state has error
                    // set. A null product stays null.
                    it.copy(
                        product = it.product?.copy(
                            reviewCount = it.product.reviewCount + 1
                        ),
                        reviews = it.reviews.copy(
                            items = listOf(review) + it.reviews.items,
                            hasLoaded = true
                        ),
                        reviewActionMessage = NoneState
                    )
                }
            }
            .onFailure { error ->
                state.update {
                    // On failure only the message changes, built by ErrorViewUtils for the
                    // application, and the list and count stay as they were.
                    it.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(error, viewModel.getApplication())
                        )
                    )
                }
            }
    }
}
