package com.tm.rentedex.otherProduct.search

import android.app.Activity
import android.content.Intent
import com.tm.rentedex.carProduct.search.SavedSearchParams
import com.tm.rentedex.carProduct.search.CarSavedSearch

/**
 * Rebuilds a search draft from a saved search and finishes the activity with it as the result.
 *
 * @param selected The saved search to apply.
 */
suspend fun OtherProductSearchActivity.resultSavedSearch(selected: CarSavedSearch) {
    val dictionary = SavedSearchParams.parse(selected.params)
    // An empty parse returns without setting a result or finishing, so the activity stays open.
    if (dictionary.isEmpty())
        return
    val draft = SearchDraftBuilder.buildDraft(this, dictionary)
    val intent = Intent()
        .putExtra("other_product_detailed_criteria", draft.toOtherProductSearch())
        .putExtra("other_product_search_draft", draft)
        .putExtra("other_product_saved_search_id", selected.searchId)
    setResult(Activity.RESULT_OK, intent)
    finish()
}
