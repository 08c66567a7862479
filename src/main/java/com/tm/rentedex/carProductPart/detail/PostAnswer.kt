/*
 * Sends an answer for a review to the part repository, then puts the returned answer into the
 * matching review in UI state, or posts an error message.
 */
package com.tm.rentedex.carProductPart.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.NoneState
import kotlinx.coroutines.flow.update

suspend fun CarProductPartDetailViewModel.PostAnswer(existingAnswerId: String?, parentReviewId: String, message: String) {
    // A null existingAnswerId calls updateReview; any other value calls postReviewReply with that
    // id.
    val result = if (existingAnswerId == null) {
        partRepository.updateReview(parentReviewId, partId, message)
    } else {
        partRepository.postReviewReply(existingAnswerId, partId, message)
    }
    // Only the review with id parentReviewId changes; a replaced answer keeps the earlier
    // userReaction, and the action message resets to NoneState.
    result.onSuccess { answer ->
        mutableState.update { state ->
            state.copy(
                reviews = state.reviews.copy(items = state.reviews.items.map { item ->
                    if (item.id != parentReviewId) item
                    else item.copy(answer = if (existingAnswerId == null) answer else answer.copy(userReaction = item.answer?.userReaction))
                }),
                reviewActionMessage = NoneState
            )
        }
    }.onFailure { throwable ->
        mutableState.update { state -> state.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(throwable, getApplication()))) }
    }
}
