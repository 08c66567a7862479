/*
 * Reports one review with a reason type and text through the product cache. On success it removes
 * the review from the shown list and passes the detail through withPreviousPage, as the delete
 * does. On failure it sets an error message from the exception.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.otherProduct.detail.Error
import app.ui.ErrorViewUtils

class ReportReviewAction(
    private val viewModel: PartDetailViewModel,
    private val reviewId: String,
    private val reasonType: String,
    private val reasonText: String
) {
    suspend fun run() {
        // The reason type and text are passed to the cache as given, with no checks here.
        val reportOperation = viewModel.productCache.submitReview(reviewId, reasonType, reasonText)

        val error = reportOperation.exceptionOrNull()
        if (error == null) {
            viewModel.updateState { current ->
                current.copy(
                    detail = current.detail?.let(viewModel::withPreviousPage),
                    reviews = current.reviews.copy(
                        items = current.reviews.items.filterNot { it.id == reviewId }
                    )
                )
            }
        } else {
            // A failed report leaves reviews and detail unchanged and only sets the message.
            viewModel.updateState {
                it.copy(
                    reviewActionMessage = Error(
                        ErrorViewUtils.getErrorMessage(error, viewModel.appContext)
                    )
                )
            }
        }
    }
}
