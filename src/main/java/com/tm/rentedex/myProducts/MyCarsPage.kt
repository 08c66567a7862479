package com.tm.rentedex.myProducts

/**
 * One loaded page of cars with the has-more flag, limit counts and facelets.
 */
data class MyCarsPage(
    val items: ArrayList<MyCarEntity>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val facelets: List<MyProductFacelet>,
)
