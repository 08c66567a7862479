/*
 * Saves an edited name and notify flag for a saved search, keeping its id and params, with
 * progress shown around the call.
 */
package com.tm.rentedex.carProduct.search

import android.widget.Toast
import com.tm.rentedex.R

suspend fun SearchResultsFragment.saveItem(item: CarSavedSearch, name: String, notify: Boolean) {
    val listener = findResultListener()
    listener?.showProgress()
    val errorMsg = try {
        when (
            val result = getRepository().saveSearch(
                getSearchType(),
                item.searchId,
                name,
                notify,
                item.params,
            )
        ) {
            is Saved -> {
                // On success a toast confirms and the rows reload. For a rejection or any other
                // result, only this item is refreshed and an error message is returned.
                Toast.makeText(requireContext(), R.string.search_saved, Toast.LENGTH_LONG).show()
                loadRows()
                null
            }
            is Rejected -> { adapter.notifyItemById(item.searchId); result.message }
            else -> { adapter.notifyItemById(item.searchId); getString(R.string.error_saved_search_not_found) }
        }
    } finally {
        listener?.hideProgress()
    }
    errorMsg?.let { showErrorDialog(it) }
}
