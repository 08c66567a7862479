/*
 * Fetches the next page at scrollPosition, appends it to the adapter and advances the offset by
 * its size; isFirstLoad keeps hasMore, or false on failure, and isExpanded always clears.
 */
package com.tm.rentedex.otherProduct

internal suspend fun OtherProductFragment3.loadNextPage() {
    try {
        val result = OtherProductRepository2.fetchProducts(
            resultsLazy.value,
            scrollPosition,
            categoryCode,
            subcategoryCode,
            adapter.dividerPosition
        )
        adapter.submitProfiles(result.profiles)
        scrollPosition += result.profiles.size
        isFirstLoad = result.hasMore
    } catch (_: Exception) {
        isFirstLoad = false
    } finally {
        // پایان load more
        isExpanded = false
    }
}
