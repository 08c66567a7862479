/*
 * Sends a like or dislike for a review or an answer. On success it writes the returned like and
 * dislike counts and the chosen reaction onto the matching entry in uiState. On failure it puts an
 * error message in reviewActionMessage instead, and isActionLoading is cleared at the end of both
 * paths.
 */
package com.tm.rentedex.myProducts.cars.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.ReactionType
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal suspend fun CarDetailViewModel.reviewReactionContinuation(
    reaction: ReactionType,
    reviewId: String,
    isAnswer: Boolean,
    parentReviewId: String?,
) {
    // Any reaction other than LIKE is sent as "DISLIKE".
    val apiType = if (reaction == ReactionType.LIKE) "LIKE" else "DISLIKE"
    val result = productDataSource.deleteReview(reviewId, apiType)
    val err = result.exceptionOrNull()

    if (err == null) {
        val summary = result.getOrThrow()

        uiState.update { current ->
            val updated = current.reviews.items.map { review ->
                when {
                    // When isAnswer is false, the id is matched only against the reviews
                    // themselves.
                    !isAnswer && review.id == reviewId ->
                        review.copy(
                            likeCount = summary.likeCount,
                            dislikeCount = summary.dislikeCount,
                            userReaction = reaction,
                        )

                    // For an answer, the id is matched against each review's answer. A null
                    // parentReviewId accepts any parent; otherwise the parent review's id must
                    // match too.
                    isAnswer &&
                            review.answer?.id == reviewId &&
                            (parentReviewId == null || parentReviewId == review.id) ->
                        review.copy(
                            answer = review.answer.copy(
                                likeCount = summary.likeCount,
                                dislikeCount = summary.dislikeCount,
                                userReaction = reaction,
                            ),
                        )

                    else -> review
                }
            }

            current.copy(
                reviews = current.reviews.copy(items = updated),
            )
        }

    } else {
        // The error becomes text through ErrorViewUtils with the application context, and the
        // review list is left unchanged.
        uiState.update { current ->
            current.copy(
                reviewActionMessage = Error(
                    ErrorViewUtils.getErrorMessage(err, getApplication()),
                ),
            )
        }
    }

    // This runs after either branch, so the flag is cleared whether the request succeeded or
    // failed.
    isActionLoading = false
}
