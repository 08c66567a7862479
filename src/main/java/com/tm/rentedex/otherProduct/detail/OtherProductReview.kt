package com.tm.rentedex.otherProduct.detail

/**
 * A review may hold one nested answer, which has the same fields as a review.
 */
data class OtherProductReview(
    val id: String,
    val message: String,
    val senderNick: String?,
    val likeCount: Int,
    val dislikeCount: Int,
    val reviewDateFormat: String?,
    val status: String?,
    val toMe: Boolean,
    val forMe: Boolean,
    val answer: OtherProductReview?,
    val productId: String?,
    val objectName: String?,
    val type: String?,
    val userReaction: ReactionType?
) {
    /** The signed-in user wrote this review (the server's toMe). */
    val isAuthor: Boolean get() = toMe

    /** The review is on the signed-in user's own product (the server's forMe). */
    val isOwner: Boolean get() = forMe
}
