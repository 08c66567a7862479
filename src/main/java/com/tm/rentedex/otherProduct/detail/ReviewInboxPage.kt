package com.tm.rentedex.otherProduct.detail

/**
 * loadTime and totalCount are nullable, so a page may carry neither. nextOffset is the offset of
 * the page after this one, counting every raw item the server sent.
 */
data class ReviewInboxPage(
    val items: List<OtherProductReview>,
    val rawCount: Int,
    val loadTime: String?,
    val totalCount: Int?,
    val nextOffset: Int? = null,
)
