/*
 * Holds the saved list state for one product status: items, next offset, paging flag, server-empty
 * flag, limit counts and scroll position. loaded defaults to true.
 */
package com.tm.rentedex.myProducts.parts

import com.tm.rentedex.carProductPart.CarProductPartItem as PartModel

import android.os.Parcelable
import com.tm.rentedex.myProducts.MyProductsLimitCounts

internal data class StatusListSnapshot(
    val items: List<PartModel>,
    val offset: Int,
    val hasMore: Boolean,
    val emptyFromServer: Boolean,
    val limitCounts: MyProductsLimitCounts?,
    val scroll: Parcelable?,
    val loaded: Boolean = true,
)
