/*
 * Saves the current search and reports the outcome in the activity. A progress indicator is shown,
 * the parameters are joined into a query, and saveSearch runs on the IO dispatcher. A Saved result
 * shows a toast, moves the pager to the results page and refreshes that page. A Rejected result
 * opens an error dialog with its message, and EmptyResult shows a toast.
 */
package com.tm.rentedex.otherProduct.search

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.EmptyResult
import com.tm.rentedex.carProduct.search.Rejected
import com.tm.rentedex.carProduct.search.Saved
import com.tm.rentedex.carProduct.search.SearchResultsFragment
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.carProduct.search.saveSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchRequestCoroutine(activity: OtherProductSearchActivity, name: String, notify: Boolean, params: Map<String, String>) {
    activity.showProgress()
    activity.secondTabLazy.value.run {
        // The search parameters are sent as one string, entries joined by '&'
        val query = params.entries.joinToString("&") { "${it.key}=${it.value}" }
        // The save runs off the main thread; the branches below then run back in the caller's
        // context.
        when (val placeholder = withContext(Dispatchers.IO) { saveSearch(SearchType.OTHER, "", name, notify, query) }) {
            is Saved -> {
                Toast.makeText(activity, R.string.text_search_added, Toast.LENGTH_LONG).show()
                activity.binding.viewPager.setCurrentItem(1, true)
                (activity.supportFragmentManager.findFragmentByTag("f1") as? SearchResultsFragment)?.run {
                    // A null binding means the fragment has no view yet, so no refresh is done.
                    if (binding != null) {
                        refresh(false)
                    }
                }
            }

            is Rejected -> {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.text_error_title)
                    .setMessage(placeholder.message)
                    .setPositiveButton(R.string.ok_button, null)
                    .show()
            }

            EmptyResult -> {
                Toast.makeText(activity, R.string.no_value, Toast.LENGTH_LONG).show()
            }
        }
        // This runs after whichever branch was taken.
        activity.hideProgress()
    }
}
