/*
 * Sends a like or dislike for a review or for an answer through repository.deleteReview. It then
 * writes the returned counts and the chosen reaction into the matching entry of items. For an
 * answer, the parent review is located by parentReviewId and its nested answer is replaced.
 * isSubmitting is reset after both outcomes.
 */
package com.tm.rentedex.story

import com.tm.rentedex.otherProduct.detail.ReactionType

internal suspend fun StoryCommentsFragment.reviewReaction(
    reaction: ReactionType,
    reviewId: String,
    isAnswer: Boolean,
    parentReviewId: String,
) {
    // Any reaction other than LIKE is sent as DISLIKE.
    val call = if (reaction == ReactionType.LIKE) "LIKE" else "DISLIKE"
    repository.deleteReview(
        reviewId = reviewId,
        status = call,
    ).fold(
        onSuccess = { response ->
            val likeCount = response.likeCount
            val dislikeCount = response.dislikeCount
            for (i in items.indices) {
                // Every slot is written back, and only the matching review or answer receives the
                // new counts.
                var review = items[i]
                if (!isAnswer && review.id == reviewId) {
                    review = review.copy(
                        likeCount = likeCount,
                        dislikeCount = dislikeCount,
                        status = reaction,
                    )
                } else if (isAnswer && review.id == parentReviewId) {
                    // The reacted item is the answer nested in its parent review
                    val answer = review.answer
                    // If the parent has no answer, or its answer has another id, the review stays
                    // unchanged.
                    if (answer != null && answer.id == reviewId) {
                        review = review.copy(
                            answer = answer.copy(
                                likeCount = likeCount,
                                dislikeCount = dislikeCount,
                                status = reaction,
                            )
                        )
                    }
                }
                items[i] = review
            }
            adapter.setReviews(items.toList())
        },
        onFailure = { throwable -> handleError(throwable) },
    )
    isSubmitting = false
}
