/*
 * Fetches car profiles starting at the fragment's scroll position, appends them to the adapter,
 * and moves the position forward by the page size. For example, position 20 with 10 profiles
 * becomes 30.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.otherProduct.OtherProductRepository2

suspend fun loadMoreCars(fragment: CarProductListFragment) {
    try {
        val page = OtherProductRepository2.fetchProducts(
            fragment.footerLazy.value,
            fragment.scrollPosition,
            null,
            null,
            fragment.adapter.splitIndex,
            "CAR",
            "CARS",
        )
        fragment.adapter.addProfiles(page.profiles)
        fragment.scrollPosition += page.profiles.size
        fragment.firstLoad = page.hasMore
    } catch (_: Exception) {
        // Any exception sets firstLoad to false, and the finally block clears ignoreScroll on both
        // paths.
        fragment.firstLoad = false
    } finally {
        fragment.ignoreScroll = false
    }
}
