/*
 * Holds an immutable snapshot of the part list screen: items, loading flags, whole-list and
 * next-page errors, page bookkeeping and mask.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.search.ResultPages
import app.ui.ListLoadError

data class CarProductPartListUiState(
    val items: List<CarProductPartItem>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val loadError: ListLoadError?,
    val pageError: ListLoadError?,
    val pages: ResultPages,
    val mask: String?
)
