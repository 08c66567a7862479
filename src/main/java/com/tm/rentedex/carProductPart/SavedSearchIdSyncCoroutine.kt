/*
 * Looks up a part by saved search id, then logs a parts list view event with it, unless the
 * fragment is no longer added.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.utils.AppAnalytics
class SavedSearchIdSyncCoroutine(
    private val fragment: CarProductPartFragment,
    private val savedSearchId: String
) {
    suspend fun sync() {
        val refreshedItem = fragment.findPart(savedSearchId)
        if (!fragment.isAdded) {
            return
        }
        AppAnalytics.logItemListView(fragment.requireContext(), "PARTS", "Awtoshaylar", refreshedItem)
    }
}
