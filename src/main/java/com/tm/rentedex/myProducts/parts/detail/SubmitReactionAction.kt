/*
 * Sends a like or dislike for a review, or for a review's answer, and applies the returned counts
 * to the matching entry in the reviews list. On success only the counts and userReaction of the
 * matched review or answer change. On failure the list is untouched and an error message goes into
 * reviewActionMessage. viewModel.isReacting is set to false after either branch.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.ReactionType
import kotlinx.coroutines.flow.update
import app.ui.ErrorViewUtils

internal class SubmitReactionAction(
    private val reaction: ReactionType,
    private val viewModel: PartDetailViewModel,
    private val reviewId: String,
    private val isAnswer: Boolean,
    private val parentReviewId: String?
) {
    suspend operator fun invoke() {
        // Every reaction other than LIKE is sent as "DISLIKE".
        val type = if (reaction == ReactionType.LIKE) "LIKE" else "DISLIKE"
        val stateFlow = viewModel.stateFlow

        viewModel.productCache.deleteReview(reviewId, type)
            .onSuccess { counts ->
                val likes = counts.likeCount
                val dislikes = counts.dislikeCount
                // A review's own id is compared only when isAnswer is false; when isAnswer is
                // true, the search moves to that review's answer.
                stateFlow.update { current ->
                    val updated = current.reviews.items.map { review ->
                        if (!isAnswer && review.id == reviewId) {
                            review.copy(
                                likeCount = likes,
                                dislikeCount = dislikes,
                                userReaction = reaction
                            )
                        } else {
                            review.answer?.let { ans ->
                                val matchesAnswer = isAnswer && ans.id == reviewId
                                // A null parentReviewId accepts any parent, so every review whose
                                // answer has this id is updated. A non-null parentReviewId narrows
                                // the match to that one review.
                                val matchesParent = parentReviewId == null || parentReviewId == review.id
                                if (matchesAnswer && matchesParent) {
                                    review.copy(
                                        answer = ans.copy(
                                            likeCount = likes,
                                            dislikeCount = dislikes,
                                            userReaction = reaction
                                        )
                                    )
                                } else {
                                    review
                                }
                            } ?: review
                        }
                    }

                    current.copy(
                        reviews = current.reviews.copy(items = updated)
                    )
                }
            }
            .onFailure { err ->
                stateFlow.update {
                    it.copy(
                        reviewActionMessage = Error(
                            ErrorViewUtils.getErrorMessage(err, viewModel.context())
                        )
                    )
                }
            }

        // This runs after both the success and the failure branch, so the flag is cleared whatever
        // the result.
        viewModel.isReacting = false
    }
}
