/*
 * Finds a part by search id and, if the fragment is still added after that wait, logs a parts list
 * analytics event.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.utils.AppAnalytics
class SavedSearchSyncCoroutine(
    private val fragment: CarProductPartFragment,
    private val searchId: String
) {
    suspend fun sync() {
        val refreshedItem = fragment.findPart(searchId)
        if (!fragment.isAdded) {
            return
        }
        AppAnalytics.logItemListView(fragment.requireContext(), "PARTS", "Awtoshaylar", refreshedItem)
    }
}
