package com.tm.rentedex.myProducts

import com.tm.rentedex.otherProduct.OtherProductItem2

/** One loaded page of my other products with the has-more flag, limit counts and sub-category facelets. */
data class OtherPage(
    val items: List<OtherProductItem2>,
    val hasMore: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val subCategoryFacelets: List<MyProductFacelet>,
)
