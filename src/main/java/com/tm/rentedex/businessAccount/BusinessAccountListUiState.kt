/*
 * Immutable snapshot of a paged business account list screen: loaded items, refresh and load-more
 * flags, both error slots, page bookkeeping and search mask.
 */
package com.tm.rentedex.businessAccount

import app.ui.ListLoadError
import com.tm.rentedex.search.ResultPages

internal data class BusinessAccountListUiState(
    val items: List<BusinessAccountItem>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val loadError: ListLoadError?,
    val pageError: ListLoadError?,
    val pages: ResultPages,
    val mask: String?
)
