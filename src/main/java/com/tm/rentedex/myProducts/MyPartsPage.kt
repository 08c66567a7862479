package com.tm.rentedex.myProducts

/**
 * One loaded page of parts with the has-more flag, limit counts and facelets.
 */
data class MyPartsPage(
    val items: ArrayList<MyPartEntity>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val facelets: List<MyProductFacelet>,
)
