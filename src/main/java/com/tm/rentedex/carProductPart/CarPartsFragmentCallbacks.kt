/*
 * Takes the result of the detailed search screen and the list's pull-to-refresh gesture for
 * CarProductPartFragment. An OK result is read for detailed criteria, a search draft and an
 * optional saved search id, and missing extras fall back to new default objects. With a saved
 * search id, the detail view model's params are updated and a saved-search sync runs in the view
 * lifecycle scope. Otherwise the search is applied directly. A refresh resets filters, clears the
 * cursor and reloads pages.
 */
package com.tm.rentedex.carProductPart

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.carProductPart.search.CarProductPartDetailedCriteria
import com.tm.rentedex.carProductPart.search.CarProductPartSearchDraft
import kotlinx.coroutines.launch

class CarPartsFragmentCallbacks(
    val fragment: CarProductPartFragment
) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: ActivityResult) {
        // Cancelled or other results leave the current search untouched.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data
        val detailedCriteria = when {
            data == null -> null
            // API 33 and up use the typed getSerializableExtra overload. Older versions use the
            // untyped one with a safe cast, so an extra of the wrong type also yields the default.
            Build.VERSION.SDK_INT >= 33 -> data.getSerializableExtra(
                "car_product_part_detailed_criteria",
                CarProductPartDetailedCriteria::class.java
            )
            else -> data.getSerializableExtra("car_product_part_detailed_criteria")
                as? CarProductPartDetailedCriteria
        } ?: CarProductPartDetailedCriteria()
        val draft = when {
            data == null -> null
            Build.VERSION.SDK_INT >= 33 -> data.getSerializableExtra(
                "car_product_part_search_draft",
                CarProductPartSearchDraft::class.java
            )
            else -> data.getSerializableExtra("car_product_part_search_draft")
                as? CarProductPartSearchDraft
        } ?: CarProductPartSearchDraft()
        // A blank or whitespace-only id becomes null, so it takes the plain applySearch path.
        val savedSearchId = data
            ?.getStringExtra("car_product_part_saved_search_id")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        if (savedSearchId != null) {
            fragment.detailViewModel.updateParams(detailedCriteria, draft, savedSearchId)
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                SavedSearchSyncCoroutine(fragment, savedSearchId).sync()
            }
            return
        }
        fragment.detailViewModel.applySearch(detailedCriteria, draft, null, null)
    }

    override fun onRefresh() {
        fragment.resetFilters()
        val viewModel = fragment.searchViewModel
        viewModel.nextCursor = null
        viewModel.loadPages(true, false)
    }
}
