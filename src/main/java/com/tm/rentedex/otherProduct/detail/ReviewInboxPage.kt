package com.tm.rentedex.otherProduct.detail

import collections.MutableListBuilder

/**
 * loadTime and totalCount are nullable, so a page may carry neither.
 */
internal data class ReviewInboxPage(
    val items: MutableListBuilder,
    val rawCount: Int,
    val loadTime: String?,
    val totalCount: Int?,
)
