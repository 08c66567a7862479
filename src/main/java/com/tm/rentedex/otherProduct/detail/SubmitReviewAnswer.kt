/*
 * Sends an answer text for a review and puts the returned answer on that review in state, clearing
 * reviewActionMessage. On failure it sets an error message instead. Only the review whose id
 * equals reviewId is changed.
 */
package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun OtherProductDetailViewModel.submitReviewAnswer(
    existingAnswerId: String?,
    reviewId: String,
    comment: String
) {
    // With no existingAnswerId, updateReview is called with the review id; otherwise
    // postReviewReply is called with the answer id.
    val result = if (existingAnswerId == null) {
        searchRepository.updateReview(reviewId, locale, comment)
    } else {
        searchRepository.postReviewReply(existingAnswerId, locale, comment)
    }
    result.onSuccess { answer ->
            state.update { current ->
                val updatedReviews = current.reviews.items.map { review ->
                    if (review.id != reviewId) {
                        review
                    } else {
                        // A new answer is stored as returned. An edited answer keeps the user's
                        // earlier reaction from the old answer, overriding the returned
                        // userReaction.
                        val newAnswer = if (existingAnswerId == null) {
                            answer
                        } else {
                            answer.copy(userReaction = review.answer?.userReaction)
                        }
                        review.copy(answer = newAnswer)
                    }
                }
                current.copy(
                    reviews = current.reviews.copy(items = updatedReviews),
                    reviewActionMessage = NoneState
                )
            }
        }
        .onFailure { error ->
            state.update { current ->
                current.copy(
                    reviewActionMessage = Error(
                        ErrorViewUtils.getErrorMessage(error, appContext())
                    )
                )
            }
        }
}
