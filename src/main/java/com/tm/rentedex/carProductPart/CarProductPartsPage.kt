/*
 * One loaded page of part items with load time, paging flags and metadata.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.search.ListMeta

data class CarProductPartsPage(
    val items: List<CarProductPartItem>,
    val loadTime: String?,
    val hasMore: Boolean,
    val skippedItems: Boolean,
    val meta: ListMeta,
)
