package com.tm.rentedex.myProducts

import com.tm.rentedex.carProductPart.CarProductPartItem

/** One loaded page of my parts with the has-more flag, limit counts and category facelets. */
data class PartsPage(
    val items: List<CarProductPartItem>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val categoryFacelets: List<MyProductFacelet>,
)
