package com.tm.rentedex.carProduct.search

import com.tm.rentedex.R

suspend fun SearchResultsFragment.removeSavedSearch(item: CarSavedSearch) {
    val listener = findResultListener()
    listener?.showProgress()
    // Progress is hidden in finally even if deleteSearch throws. No error dialog is shown then.
    val errorMsg = try {
        when (
            val result = getRepository().deleteSearch(getSearchType(), item.searchId)
        ) {
            is Saved  -> { expandedIds.remove(item.searchId); loadRows(); null }
            is Rejected -> result.message
            else -> getString(R.string.error_saved_search_not_found)
        }
    } finally {
        listener?.hideProgress()
    }
    errorMsg?.let { showErrorDialog(it) }
}
