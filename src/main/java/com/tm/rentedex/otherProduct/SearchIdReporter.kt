/*
 * Resolves the search id to a saved-search name and logs a list-view event with it, skipping the
 * event if the fragment has lost its view.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.utils.AppAnalytics
internal class SearchIdReporter(
    private val fragment: OtherProductFragment3,
    private val searchId: String
) {
    suspend fun report() {
        val idSearch = fragment.findSavedSearchName(searchId)
        if (fragment.view == null) {
            return
        }
        AppAnalytics.logItemListView(
            fragment.requireContext(),
            "OTHERS",
            "Beylekiler", idSearch
        )
    }
}
