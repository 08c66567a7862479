/*
 * One inbox chip: its page key, title resource and optional count.
 */
package com.tm.rentedex.review

data class ReviewInboxChip(
    val page: String,
    val titleRes: Int,
    val count: Int?
)
