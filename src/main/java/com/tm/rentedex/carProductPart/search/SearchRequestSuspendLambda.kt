/*
 * Saves a part search on the server while the progress indicator is shown. The parameters are
 * joined into one query string, the repository from lazyTabTwo stores it, and each kind of result
 * gets its own feedback: a toast, a tab switch and a list refresh on success, a dialog with the
 * server's message on rejection, and a failure toast on an empty result.
 */
package com.tm.rentedex.carProductPart.search

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.carProduct.search.EmptyResult
import com.tm.rentedex.carProduct.search.Rejected
import com.tm.rentedex.carProduct.search.Saved
import com.tm.rentedex.carProduct.search.SearchResultsFragment
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.R

// Saves the current part search on the server and reports the outcome
internal suspend fun CarProductPartSearchActivity.searchRequest(name: String, notify: Boolean, params: Map<String, String>) {
    showProgress()
    val savedSearchRepository = lazyTabTwo.value
    // Pairs follow the map's iteration order: {a=1, b=2} becomes "a=1&b=2".
    val query = params.entries.joinToString("&") { "${it.key}=${it.value}" }
    when (val result = savedSearchRepository.saveSearch(SearchType.PART, name, notify, query)) {
        is Saved -> {
            Toast.makeText(this, R.string.part_search_saved, Toast.LENGTH_LONG).show()
            binding.pager.setCurrentItem(1, true)
            // The saved searches tab is created by the pager under the tag "f1"
            val fragment = supportFragmentManager.findFragmentByTag("f1") as? SearchResultsFragment
            // The list is refreshed only when the fragment exists and its view binding is present;
            // otherwise the refresh is skipped.
            if (fragment != null && fragment.binding != null) {
                fragment.refresh(false)
            }
        }
        is Rejected -> {
            val popup = AlertDialog.Builder(this)
            popup.setTitle(R.string.attention)
            // The dialog shows the message from the Rejected result itself.
            popup.setMessage(result.message)
            popup.setPositiveButton(R.string.ok, null).show()
        }
        EmptyResult -> {
            Toast.makeText(this, R.string.part_search_save_failed, Toast.LENGTH_LONG).show()
        }
    }
    hideProgress()
}
