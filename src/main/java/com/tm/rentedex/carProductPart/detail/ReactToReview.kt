/*
 * Sends a like or dislike for a review or answer to the part repository, then writes the returned
 * counts and the reaction into the matching item in UI state.
 */
package com.tm.rentedex.carProductPart.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.ReactionType
import kotlinx.coroutines.flow.update

suspend fun CarProductPartDetailViewModel.ReactToReview(reaction: ReactionType, reviewId: String, isAnswer: Boolean, parentReviewId: String?) {
    // Any reaction other than LIKE is sent as DISLIKE.
    val reactionStatus = if (reaction == ReactionType.LIKE) "LIKE" else "DISLIKE"
    partRepository.deleteReview(reviewId, reactionStatus).onSuccess { counts ->
        mutableState.update { state ->
            state.copy(reviews = state.reviews.copy(items = state.reviews.items.map { item ->
                when {
                    !isAnswer && item.id == reviewId -> item.copy(likeCount = counts.likeCount, dislikeCount = counts.dislikeCount, userReaction = reaction)
                    // Top-level reviews match on their own id; answers match on answer id, and a
                    // null parentReviewId accepts any parent review.
                    isAnswer && item.answer?.id == reviewId && (parentReviewId == null || parentReviewId == item.id) -> item.copy(answer = item.answer?.copy(likeCount = counts.likeCount, dislikeCount = counts.dislikeCount, userReaction = reaction))
                    else -> item
                }
            }))
        }
    }.onFailure { throwable ->
        mutableState.update { state -> state.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(throwable, getApplication()))) }
    }
    // Reset after both outcomes, once the request has returned.
    isFlagged = false
}
