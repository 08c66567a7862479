/*
 * Receives the criteria-screen result and the pull-to-refresh gesture for a
 * CarProductListFragment. On an OK result it reads the criteria, the draft and an optional saved
 * search id from the intent. It then either applies them as a saved search, also logging that
 * search in the view's lifecycle scope, or applies them as a plain filter. A refresh resets the
 * fragment's adapter state, clears the page token and refetches.
 */
package com.tm.rentedex.carProduct

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.carProduct.search.CarProductDetailedCriteria
import com.tm.rentedex.carProduct.search.CarProductSearchDraft
import kotlinx.coroutines.launch

internal class SearchResultCallback(private val fragment: CarProductListFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Needed for the untyped getSerializableExtra calls used below API 33.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled or failed result leaves the current search untouched.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        val intentData = result.data
        // Missing intent data or a missing extra yields a default object, so the view model never
        // receives null here.
        val incoming = intentData?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra("car_product_detailed_criteria", CarProductDetailedCriteria::class.java)
            } else {
                it.getSerializableExtra("car_product_detailed_criteria") as? CarProductDetailedCriteria
            }
        } ?: CarProductDetailedCriteria()
        val incomingDraft = intentData?.let {
           if (Build.VERSION.SDK_INT >= 33) {
               it.getSerializableExtra("car_product_search_draft", CarProductSearchDraft::class.java)
           } else {
               it.getSerializableExtra("car_product_search_draft") as? CarProductSearchDraft
           }
        } ?: CarProductSearchDraft()
        // A blank or whitespace-only id counts as none, so the plain filter path runs.
        val savedSearchId = intentData?.getStringExtra("car_product_saved_search_id")?.trim()
            ?.takeIf { it.isNotEmpty() }

        if (savedSearchId != null) {
            fragment.carProductViewModel.applySearchParams(incoming, incomingDraft, savedSearchId)
            // The launch is tied to the fragment's view lifecycle, so it is cancelled if the view
            // is destroyed first.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.logSavedSearch(savedSearchId)
            }
        } else {
            fragment.carProductViewModel.applyFilter(incoming, incomingDraft)
        }
    }

    override fun onRefresh() {
        fragment.resetAdapterState()
        with(fragment.searchViewModel) {
            // Clearing pageToken before fetchProducts means the reset fetch starts with no token.
            pageToken = null
            fetchProducts(reset = true, clearItems = false)
        }
    }
}
