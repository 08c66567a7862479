/*
 * Callbacks for review actions: a reaction on a review or on an answer, each also given a
 * primaryReview, and a menu click given the view to anchor to.
 */
package com.tm.rentedex.otherProduct.detail

import android.view.View

interface ReviewActionListener {
    fun onReviewReaction(review: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview)
    fun onAnswerReaction(answer: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview)
    fun onReviewMenuClick(review: OtherProductReview, anchor: View)
}
