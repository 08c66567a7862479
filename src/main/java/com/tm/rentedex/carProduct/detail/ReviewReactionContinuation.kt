/*
 * Sends a like or dislike for a review or for a review's answer. It then writes the returned
 * counts and the chosen reaction into the matching entry of the reviews list. isAnswer decides
 * whether reviewId is matched against top-level reviews or against their nested answers. A failure
 * only sets reviewActionMessage.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.ReactionType
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun CarProductDetailViewModel.reactToReview(
    reaction: ReactionType,
    reviewId: String,
    isAnswer: Boolean,
    parentReviewId: String?
) {
    // Every reaction other than LIKE is sent as "DISLIKE".
    val action = if (reaction == ReactionType.LIKE) "LIKE" else "DISLIKE"
    otherProductRepository.deleteReview(reviewId, action)
        .onSuccess { result ->
            _uiState.update { state ->
                state.copy(
                    reviews = state.reviews.copy(
                        items = state.reviews.items.map { review ->
                            when {
                                // The counts are taken from the result as returned, not adjusted
                                // locally from the previous values.
                                !isAnswer && review.id == reviewId -> review.copy(
                                    likeCount = result.likeCount,
                                    dislikeCount = result.dislikeCount,
                                    userReaction = reaction
                                )
                                // A null parentReviewId matches the answer under any review. A
                                // non-null one also requires the owning review's id to match. The
                                // null check on answer lets the copy below use it directly.
                                isAnswer && review.answer?.id == reviewId &&
                                        (parentReviewId == null || parentReviewId == review.id) -> review.copy(
                                    answer = review.answer.copy(
                                        likeCount = result.likeCount,
                                        dislikeCount = result.dislikeCount,
                                        userReaction = reaction
                                    )
                                )
                                else -> review
                            }
                        }
                    )
                )
            }
        }
        .onFailure { error ->
            _uiState.update {
                it.copy(
                    reviewActionMessage = Error(
                        ErrorViewUtils.getErrorMessage(error, getAppContext())
                    )
                )
            }
        }
    // The flag is reset after either branch has updated the state.
    isReacting = false
}
