/*
 * Saves an answer to a review and mirrors the result in the view model's state. With no existing
 * answer id it calls updateReview with the parent review id; otherwise it calls postReviewReply
 * with that answer id. On success the returned answer replaces the answer on the matching review,
 * and the action message is cleared. On failure only the action message changes, to an Error, and
 * the reviews stay as they were.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun PartDetailViewModel.postAnswerCoroutine(
    existingAnswerId: String?,
    parentReviewId: String,
    message: String
) {
    val result = if (existingAnswerId == null) {
        productCache.updateReview(
            parentReviewId = parentReviewId,
            productId = partId,
            message = message
        )
    } else {
        productCache.postReviewReply(
            answerId = existingAnswerId,
            productId = partId,
            message = message
        )
    }
    // Only the review whose id equals parentReviewId is changed; if none matches, the list stays
    // the same but the message is still cleared.
    result.onSuccess { answer ->
        stateFlow.update { state ->
            state.copy(
                reviews = state.reviews.copy(
                    items = state.reviews.items.map { item ->
                        if (item.id == parentReviewId) {
                            item.copy(
                                answer = if (existingAnswerId == null) {
                                    // A new answer is stored exactly as returned.
                                    answer
                                } else {
                                    // An edited answer keeps the reaction of the answer it replaces.
                                    answer.copy(userReaction = item.answer?.userReaction)
                                }
                            )
                        } else {
                            item
                        }
                    }
                ),
                reviewActionMessage = NoneState
            )
        }
    }.onFailure { error ->
        val errorMessage = ErrorViewUtils.getErrorMessage(error, appContext)

        stateFlow.update { state ->
            state.copy(
                reviewActionMessage = Error(errorMessage)
            )
        }
    }
}
