/*
 * Finds the saved search title for the id and logs a CARS item list view with it. The isAdded
 * check comes after the lookup because requireContext throws when the fragment is detached.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.utils.AppAnalytics
suspend fun logSearch(fragment: CarProductListFragment, searchId: String) {
    val metaId = fragment.findSavedSearchTitle(searchId)
    if (!fragment.isAdded) return
    AppAnalytics.logItemListView(fragment.requireContext(), "CARS", "Awtoulaglar", metaId)
}
