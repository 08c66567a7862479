package com.tm.rentedex.myProducts

import com.tm.rentedex.carProduct.CarProductItem

/**
 * One loaded page of cars with the has-more flag, limit counts and facelets.
 */
data class MyCarsPage(
    val items: ArrayList<CarProductItem>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val facelets: List<MyProductFacelet>,
)
