/*
 * Immutable snapshot of the follows list screen: loaded items, refresh and paging flags, and
 * separate errors for whole-list versus later-page failures.
 */
package com.tm.rentedex.businessAccount.follows

import app.ui.ListLoadError

data class BusinessFollowsUiState(
    val items: List<Any>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val loadError: ListLoadError?,
    val pageError: ListLoadError?,
    val hasQuery: Boolean = false
) {
    /** Nothing could be shown: the first page failed. */
    val isFullError: Boolean get() = loadError != null && items.isEmpty()
}
