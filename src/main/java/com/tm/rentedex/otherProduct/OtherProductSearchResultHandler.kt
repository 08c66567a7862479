/*
 * This handles the result of the detailed search screen and the list's pull-to-refresh.
 * onActivityResult ignores any result that is not OK. It reads the criteria and draft extras, and
 * fills in a draft from the search view model when none came back. It then chooses between a
 * saved-search path and a plain search. onRefresh resets the list the same way as action 1 of
 * OtherProductActionClickListener.
 */
package com.tm.rentedex.otherProduct

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft
import kotlinx.coroutines.launch

class OtherProductSearchResultHandler(
    private val fragment: OtherProductFragment3,
) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(activityResult: ActivityResult) {
        // Only RESULT_OK is handled; cancelled results leave the search unchanged.
        if (activityResult.resultCode != Activity.RESULT_OK) return

        val data = activityResult.data
        // A null intent, or a missing or wrong-typed extra, gives a default
        // OtherProductDetailedCriteria.
        val criteria = (
            if (data == null) {
                null
            } else if (Build.VERSION.SDK_INT >= 33) {
                data.getSerializableExtra("other_product_detailed_criteria", OtherProductDetailedCriteria::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getSerializableExtra("other_product_detailed_criteria") as? OtherProductDetailedCriteria
            }
            ) ?: OtherProductDetailedCriteria()

        val extraDraft = if (data == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            data.getSerializableExtra("other_product_search_draft", OtherProductSearchDraft::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getSerializableExtra("other_product_search_draft") as? OtherProductSearchDraft
        }

        // The draft comes from the first source that has one: the extra, then the draft saved in
        // prefs, then one built from the current filter state. With no detailed filter, none of
        // these is tried, and a default draft is used.
        val draft = extraDraft ?: run {
            val observeFlow = fragment.searchViewModel
            val savedDraft = observeFlow.filterState.value
            if (!savedDraft.hasDetailedFilter) {
                // resetCity runs only for its side effect. This branch still ends with the default
                // draft.
                observeFlow.resetCity(savedDraft)
                null
            } else {
                observeFlow.prefs.loadFilterState().searchDraft ?: run {
                    val priceStart = savedDraft.priceStart
                    val priceEnd = savedDraft.priceEnd
                    // The price is shown when either bound is not blank. For example, priceStart
                    // "100" with priceEnd null gives true, while "" and " " give false.
                    val priceHasValue = !priceStart.isNullOrBlank() || !priceEnd.isNullOrBlank()
                    OtherProductSearchDraft(
                        categoryId = savedDraft.categoryId,
                        subCategoryId = savedDraft.subCategoryId,
                        categoryName = savedDraft.categoryName ?: savedDraft.detailedSummary,
                        cityId = savedDraft.cityId,
                        subCityIds = savedDraft.subCityIds,
                        cityName = savedDraft.cityName,
                        priceStart = priceStart,
                        priceEnd = priceEnd,
                        showPrice = priceHasValue,
                        sort = savedDraft.sort,
                        order = savedDraft.order,
                        publishedDateRange = savedDraft.publishedDateRange,
                        businessAd = savedDraft.businessAd,
                        includePhoto = savedDraft.includePhoto,
                        includeNewProducts = savedDraft.includeNewProducts,
                        optionParams = savedDraft.optionParams,
                    )
                }
            }
        } ?: OtherProductSearchDraft()

        // The id is trimmed, so "  " becomes null and takes the applySearch path.
        val savedSearchId = data?.getStringExtra("other_product_saved_search_id")?.trim()?.takeIf { it.isNotEmpty() }
        if (savedSearchId != null) {
            fragment.searchViewModel.updateChipFilter(criteria, draft, savedSearchId)
            // The report runs in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed. The return skips applySearch.
            fragment.viewLifecycleOwner.lifecycleScope.launch { SearchIdReporter(fragment, savedSearchId).report() }
            return
        }
        // A plain search passes an empty map and two nulls for the extra arguments.
        fragment.searchViewModel.applySearch(criteria, draft, emptyMap(), null, null)
    }

    override fun onRefresh() {
        fragment.resetAdapter()
        val productViewModel = fragment.productViewModel
        productViewModel.selectedCategory = null
        productViewModel.reload(true, false)
    }
}
