package com.tm.rentedex.myProducts

import com.tm.rentedex.otherProduct.OtherProductItem2

/**
 * One loaded page of other products with the has-more flag, limit counts and facelets.
 */
data class MyOtherPage(
    val items: ArrayList<OtherProductItem2>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val facelets: List<MyProductFacelet>,
)
