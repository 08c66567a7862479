package com.tm.rentedex.myProducts

import com.tm.rentedex.carProductPart.CarProductPartItem

/**
 * One loaded page of parts with the has-more flag, limit counts and facelets.
 */
data class MyPartsPage(
    val items: ArrayList<CarProductPartItem>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val facelets: List<MyProductFacelet>,
)
