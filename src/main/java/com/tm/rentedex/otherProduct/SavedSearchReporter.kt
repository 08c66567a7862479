/*
 * Looks up the saved search's name, then logs an item-list analytics view with it, unless the
 * fragment's view was destroyed during the lookup.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.utils.AppAnalytics
internal class SavedSearchReporter(
    private val fragment: OtherProductFragment3,
    private val savedSearchId: String
) {
    suspend fun report() {
        val idSaved = fragment.findSavedSearchName(savedSearchId)
        if (fragment.view == null) {
            return
        }
        AppAnalytics.logItemListView(
            fragment.requireContext(),
            "OTHERS",
            "Beylekiler", idSaved
        )
    }
}
