/*
 * Deletes one review through the view model's product cache, then either drops it from the shown
 * list or posts an error message built from the failure. The result is checked with
 * exceptionOrNull, so a failure carried in the returned result becomes a message for the screen.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.otherProduct.detail.Error
import app.ui.ErrorViewUtils

class DeleteReviewAction(
    private val viewModel: PartDetailViewModel,
    private val reviewId: String
) {
    suspend fun run() {
        val deleteOperation = viewModel.productCache.deleteReview(reviewId)

        val error = deleteOperation.exceptionOrNull()
        if (error == null) {
            // On success the detail goes through withPreviousPage, and every item with a matching
            // id is filtered out, so repeated entries with that id also vanish.
            viewModel.updateState { current ->
                current.copy(
                    detail = current.detail?.let(viewModel::withPreviousPage),
                    reviews = current.reviews.copy(
                        items = current.reviews.items.filterNot { it.id == reviewId }
                    )
                )
            }
        } else {
            // On failure the list and detail stay as they were; only the message changes.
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

/** The review delete, as the shared dialog action calls it on the view model. */
suspend fun PartDetailViewModel.deleteReview(reviewId: String) = DeleteReviewAction(this, reviewId).run()
