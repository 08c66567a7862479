/*
 * Sends a like or dislike for a review or its answer. On success, it copies the returned counts
 * and the chosen reaction into the matching item in state. On failure, it stores an error message
 * in reviewActionMessage. isLoading is cleared after either outcome.
 */
package com.tm.rentedex.otherProduct.detail

import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun OtherProductDetailViewModel.setReviewReaction(
    type: ReactionType,
    reviewId: String,
    isAnswerReaction: Boolean,
    parentReviewId: String?
) {
    // Any reaction type other than LIKE is sent as DISLIKE.
    val interactionType = if (type == ReactionType.LIKE) "LIKE" else "DISLIKE"
    val result = searchRepository.deleteReview(reviewId, interactionType)
    result.onSuccess { summary ->
            state.update { current ->
                val updatedReviews = current.reviews.items.map { review ->
                    when {
                        // A top-level reaction matches the review by its own id.
                        !isAnswerReaction && review.id == reviewId -> review.copy(
                            likeCount = summary.likeCount,
                            dislikeCount = summary.dislikeCount,
                            userReaction = type
                        )

                        // For an answer, reviewId is the answer's id. A non-null parentReviewId
                        // limits the match to that one parent, while null matches any review whose
                        // answer has the id.
                        isAnswerReaction && review.answer?.id == reviewId &&
                            (parentReviewId == null || parentReviewId == review.id) -> {
                            // The answer is non-null here because its id just equalled the
                            // non-null reviewId.
                            val answer = review.answer
                            review.copy(
                                answer = answer.copy(
                                    likeCount = summary.likeCount,
                                    dislikeCount = summary.dislikeCount,
                                    userReaction = type
                                )
                            )
                        }

                        else -> review
                    }
                }
                current.copy(reviews = current.reviews.copy(items = updatedReviews))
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
    // This sits outside both callbacks, so it runs whether the request succeeded or failed.
    isLoading = false
}
