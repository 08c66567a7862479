package com.tm.rentedex.myProducts.other

import android.os.Parcelable
import com.tm.rentedex.myProducts.MyProductsLimitCounts

/**
 * Cached state of one status tab. scroll is set only when the snapshot follows an appended page.
 */
internal data class StatusListSnapshot(
    val items: List<DictProduct>,
    val offset: Int,
    val hasMore: Boolean,
    val emptyFromServer: Boolean,
    val header: MyProductsLimitCounts?,
    val scroll: Parcelable?,
    val loaded: Boolean = true
)
