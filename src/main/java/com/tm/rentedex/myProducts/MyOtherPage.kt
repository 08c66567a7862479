package com.tm.rentedex.myProducts

/**
 * One loaded page of other products with the has-more flag, limit counts and facelets.
 */
data class MyOtherPage(
    val items: ArrayList<MyOtherEntity>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val facelets: List<MyProductFacelet>,
)
