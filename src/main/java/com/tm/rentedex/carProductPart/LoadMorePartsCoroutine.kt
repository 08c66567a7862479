/*
 * Loads the next page of part-related business profiles into the fragment's adapter, starting at
 * selectedIndex and advancing it by the number of profiles received.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.OtherProductRepository2

class LoadMorePartsCoroutine(private val fragment: CarProductPartFragment) {
    suspend fun load() {
        var loadedItems: List<com.tm.rentedex.otherProduct.BusinessProfileListAd>
        try {
            try {
                val page = OtherProductRepository2.fetchProducts(
                    fragment.lazyRecent.value,
                    fragment.selectedIndex,
                    null,
                    null,
                    fragment.adapter.lastSectionIndex,
                    "PART",
                    "PARTS"
                )
                loadedItems = page.profiles
                fragment.adapter.setProfiles(loadedItems)
                fragment.selectedIndex += loadedItems.size
                fragment.firstLoad = page.hasMore
            } catch (e: Exception) {
                // On any exception firstLoad is set to false, the same value a page without more
                // results gives.
                fragment.firstLoad = false
            }
        } finally {
            // hasResults is cleared whether the load succeeded or failed.
            fragment.hasResults = false
        }
    }
}
