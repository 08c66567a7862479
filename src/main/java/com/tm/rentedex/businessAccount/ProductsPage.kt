package com.tm.rentedex.businessAccount

/**
 * One page of loaded results. hasMore tells whether another page can be requested, and totalCount
 * may be null.
 */
data class BusinessProfileProductsPage(
    val items: ArrayList<Any?>,
    val facelets: List<Any?>,
    val hasMore: Boolean,
    val totalCount: Int?
)
