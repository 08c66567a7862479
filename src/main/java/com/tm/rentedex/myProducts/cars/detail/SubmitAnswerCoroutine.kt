/*
 * Sends an answer to a review and merges the outcome into uiState. With no existing answer id it
 * calls updateReview for the parent review; otherwise it calls postReviewReply for that answer. On
 * success, the returned answer is set on the review matching parentReviewId and the action message
 * is cleared. On failure, the message becomes an Error built by ErrorViewUtils.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

suspend  fun CarDetailViewModel.submitAnswer(existingAnswerId: String?, parentReviewId: String?, message: String) {
    run {
        if (existingAnswerId == null) {
            // A null parentReviewId is sent as an empty string.
            productDataSource.updateReview(parentReviewId.orEmpty(), productId = this.sourceId, message = message)
        } else {
            productDataSource.postReviewReply(existingAnswerId, productId = this.sourceId, message = message)
        }
    }.onSuccess { response ->
        uiState.update { state ->
            val reviews = state.reviews
            // If no review's id matches parentReviewId, the list stays unchanged, but the message
            // is still cleared.
            val updatedItems = reviews.items.map { review ->
                if (review.id == parentReviewId) {
                    // An edited answer keeps this value from the answer it replaces
                    val answer = if (existingAnswerId == null) {
                        response
                    } else {
                        response.copy(userReaction = review.answer?.userReaction)
                    }
                    review.copy(answer = answer)
                } else {
                    review
                }
            }
            state.copy(
                reviews = reviews.copy(items = updatedItems),
                reviewActionMessage = NoneState,
            )
        }
    }.onFailure { error ->
        uiState.update { current ->
            current.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(error, getApplication())))
        }
    }
}
