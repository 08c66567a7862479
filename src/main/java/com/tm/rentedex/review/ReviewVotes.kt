package com.tm.rentedex.review

import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReactionType

/** The review with new like and dislike counts and the user's [reaction] on it. */
fun OtherProductReview.withVotes(likeCount: Int, dislikeCount: Int, reaction: ReactionType?): OtherProductReview =
    copy(likeCount = likeCount, dislikeCount = dislikeCount, userReaction = reaction)

/** The review with [answer] in place of its answer. */
fun OtherProductReview.withAnswer(answer: OtherProductReview?): OtherProductReview = copy(answer = answer)
