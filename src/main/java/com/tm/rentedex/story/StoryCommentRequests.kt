/*
 * Adds two ReviewRepository extensions for the story comments screen. Each one unwraps its Result
 * with getOrThrow, so failures surface as exceptions.
 */
package com.tm.rentedex.story

import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReviewRepository

/**
 * The comments of a story's product, as StoryCommentsFragment lists them: the reviews of
 * [productId], first page. A failed request throws, and the fragment shows the error.
 */
internal suspend fun ReviewRepository.loadComments(productId: String): List<OtherProductReview> =
    loadReviewsDefault(productId, 0).getOrThrow()

/**
 * Sends [text] as a new comment on [productId], or, when [isReply], as an answer to [parentId]
 * (else to [review]). A failed request throws.
 */
internal suspend fun ReviewRepository.sendComment(
    productId: String,
    text: String,
    review: OtherProductReview?,
    isReply: Boolean,
    parentId: String?,
): OtherProductReview {
    // An explicit parentId wins over the review's id. A reply with neither goes to
    // fetchProductInfo, just like a new comment.
    val parent = parentId ?: review?.id
    return if (isReply && parent != null) {
        updateReview(parent, productId, text).getOrThrow()
    } else {
        fetchProductInfo(productId, text).getOrThrow()
    }
}
