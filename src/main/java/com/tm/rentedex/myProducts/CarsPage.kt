package com.tm.rentedex.myProducts

import com.tm.rentedex.carProduct.CarProductItem

/** One loaded page of my cars with the has-more flag, limit counts and brand facelets. */
internal data class CarsPage(
    val items: List<CarProductItem>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val brandFacelets: List<MyProductFacelet>,
)
