/*
 * Looks up the saved-search title, then logs a list view with it, skipping the log if the fragment
 * detached, since requireContext would throw.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.utils.AppAnalytics
internal suspend fun CarProductListFragment.logSavedSearch(savedSearchId: String) {
    val speId = findSavedSearchTitle(savedSearchId)
    if (!isAdded) {
        return
    }

    AppAnalytics.logItemListView(
        requireContext(),
        "CARS",
        "Awtoulaglar",
        speId
    )
}
