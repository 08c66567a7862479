package com.tm.rentedex.otherProduct

import com.tm.rentedex.search.ListMeta

/** One loaded page of the other-products list; finishedLoad tells whether a next page may follow. */
data class OtherProductsPage(
    val products: List<OtherProductItem2>,
    val loadTime: String?,
    val finishedLoad: Boolean,
    val skippedItems: Boolean,
    val listMeta: ListMeta,
)
