/*
 * Immutable copy of one status tab's list and paging state, which loadPage stores per status after
 * each successful page, with scroll kept only after appends.
 */
package com.tm.rentedex.myProducts.other

import android.os.Parcelable
import com.tm.rentedex.myProducts.MyProductsLimitCounts
import com.tm.rentedex.otherProduct.OtherProductItem2

internal data class StatusListSnapshot(
    val items: List<OtherProductItem2>,
    val offset: Int,
    val hasMore: Boolean,
    val emptyFromServer: Boolean,
    val header: MyProductsLimitCounts?,
    val scroll: Parcelable?,
    val loaded: Boolean = true
)
