/*
 * Sends a like or dislike for a review or an answer through the repository. The returned counts
 * and the chosen reaction are then copied into the matching row.
 */
package com.tm.rentedex.myProducts.other.detail

import app.ui.ErrorViewUtils
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.ReactionType
import kotlinx.coroutines.flow.update

suspend fun OtherProductDetailViewModel.reviewReactionContinuation(reaction: ReactionType, reviewId: String, isAnswer: Boolean, parentReviewId: String?) {
    // Every reaction other than LIKE is sent as "DISLIKE".
    val type = if (reaction == ReactionType.LIKE) "LIKE" else "DISLIKE"
    repository.deleteReview(reviewId, type)
        .onSuccess { data ->
            uiState.update { st ->
                st.copy(reviews = st.reviews.copy(items = st.reviews.items.map { r ->
                    when {
                        !isAnswer && r.id == reviewId -> r.copy(likeCount = data.likeCount, dislikeCount = data.dislikeCount, userReaction = reaction)
                        // An answer matches by its own id. When parentReviewId is given, the
                        // containing review's id must match it too; a null parentReviewId accepts
                        // any review.
                        isAnswer && r.answer?.id == reviewId && (parentReviewId == null || parentReviewId == r.id) ->
                            r.copy(answer = r.answer.copy(likeCount = data.likeCount, dislikeCount = data.dislikeCount, userReaction = reaction))
                        else -> r
                    }
                }))
            }
        }
        .onFailure { e -> uiState.update { it.copy(reviewActionMessage = Error(ErrorViewUtils.getErrorMessage(e, getContext()))) } }
    // This runs after either outcome, so the flag clears whether the call succeeded or failed.
    isReactionInProgress = false
}
