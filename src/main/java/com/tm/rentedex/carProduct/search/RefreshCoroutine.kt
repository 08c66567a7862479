/*
 * Reloads rows and, when logged in, syncs through the repository between two loads.
 */
package com.tm.rentedex.carProduct.search

import android.view.View

suspend fun SearchResultsFragment.refreshList(fromUser: Boolean) {
    // The progress bar shows only for automatic refreshes of an empty list.
    if (!fromUser && adapter.itemCount == 0) {
        binding!!.progressBar.visibility = View.VISIBLE
    }
    loadRows()
    if (typeLazy.value.isLoggedIn) {
        getRepository().syncSavedSearches()
        loadRows()
    }
    binding!!.progressBar.visibility = View.GONE
    binding!!.swipeRefresh.isRefreshing = false
}
