/*
 * Sends message for reviewId through productDataSource.postVote. On success it swaps the returned
 * review into uiState and resets reviewActionMessage to NoneState. On failure it sets an Error
 * message from ErrorViewUtils and leaves the list unchanged.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun CarDetailViewModel.submitReviewContinuation(reviewId: String, message: String) {
    val result = productDataSource.postVote(reviewId, message)
    val error = result.exceptionOrNull()
    if (error == null) {
        val summary = result.getOrThrow()
        // Every review with a matching id is replaced. If none matches, the list stays as it is
        // and only the message is reset.
        uiState.update { state ->
            // The returned review replaces the old one but keeps the user's own reaction.
            val updatedReviews = state.reviews.items.map { review ->
                if (review.id != reviewId) review
                else summary.copy(userReaction = review.userReaction)
            }
            state.copy(
                reviews = state.reviews.copy(items = updatedReviews),
                reviewActionMessage = NoneState,
            )
        }
    } else {
        uiState.update { state ->
            state.copy(
                reviewActionMessage = Error(
                    ErrorViewUtils.getErrorMessage(error, getApplication()),
                ),
            )
        }
    }
}
