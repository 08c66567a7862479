package com.tm.rentedex.carProductPart.search

import android.app.Activity
import android.content.Intent
import com.google.android.gms.internal.mlkit_code_scanner.G_2
import com.tm.rentedex.carProduct.search.CarSavedSearch

// Restores the saved search's filters and returns them as this activity's result
internal suspend fun CarProductPartSearchActivity.savedSearchResult(item: CarSavedSearch) {
    val params = G_2.c(item.params)
    // Empty params return without setting a result or finishing, so the activity stays open.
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
