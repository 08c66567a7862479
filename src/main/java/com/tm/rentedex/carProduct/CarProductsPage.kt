/*
 * One page of car list results with load time, paging flag and list metadata.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.search.ListMeta

data class CarProductsPage(
    val items: ArrayList<Any>,
    val loadTime: String?,
    val hasMore: Boolean,
    val skippedItems: Boolean,
    val meta: ListMeta
)
