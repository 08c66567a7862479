/*
 * Turns a stored saved search back into a draft and its summary, then finishes the activity with
 * the same extras as the click listener's last branch, plus the saved search id.
 */
package com.tm.rentedex.carProductPart.search

import android.app.Activity
import android.content.Intent
import com.tm.rentedex.carProduct.search.SavedSearchParams
import com.tm.rentedex.carProduct.search.CarSavedSearch

// Restores the saved search's filters and returns them as this activity's result
internal suspend fun CarProductPartSearchActivity.savedSearchResult(item: CarSavedSearch) {
    val params = SavedSearchParams.parse(item.params)
    // When parsing yields no parameters, no result is set and the activity stays open.
    if (params.isEmpty()) return
    val draft = PartSearchBuilder.buildSearchResult(this, params)
    val detailedCriteria = draft.toSummary(this)
    setResult(
        Activity.RESULT_OK,
        Intent().putExtra(CarProductPartClickListener.CRITERIA_EXTRA, detailedCriteria)
            .putExtra(CarProductPartClickListener.DRAFT_EXTRA, draft)
            .putExtra("car_product_part_saved_search_id", item.searchId)
    )
    finish()
}
