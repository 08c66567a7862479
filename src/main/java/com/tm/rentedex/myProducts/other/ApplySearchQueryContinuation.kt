/*
 * Waits 500 ms, then treats input of one character or less as no query and, on a real change,
 * clears all cached tab and paging state before reloading page one.
 */
package com.tm.rentedex.myProducts.other

import kotlinx.coroutines.delay

internal suspend fun OtherProductsFragment.applySearchQuery(raw: String) {
    delay(500)
    val trimmed = raw.trim()
    val newQuery = if (trimmed.length <= 1) null else trimmed
    if (newQuery == pendingQuery) return

    pendingQuery = newQuery
    states.clear()
    hasSavedState = false
    items.clear()
    adapter.submitList(emptyList())
    currentPage = 0
    hasMore = true
    showingError = false
    header = null
    loadProducts(loadMore = false)
}
