/*
 * Turns a saved car search back into search criteria. send parses item.params and builds a draft
 * and its summary. It returns them with the search id to the calling screen as RESULT_OK, then
 * finishes the activity.
 */
package com.tm.rentedex.carProduct.search

import android.app.Activity
import android.content.Intent
/**
 * Возвращает критерии сохранённого поиска в вызывающий экран и закрывает форму поиска.
 */
class SearchResultSender(private val item: CarSavedSearch, private val activity: CarProductSearchActivity) {
    suspend fun send() {
        val map = SavedSearchParams.parse(item.params)

        // An empty parse result returns without setting a result, and the activity stays open.
        if (map.isEmpty()) {
            return
        }

        val parsed = CarSearchService.buildDraft(activity, map)
        val summary = parsed.toSearchSummary(activity)

        activity.setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("car_product_detailed_criteria", summary)
                .putExtra("car_product_search_draft", parsed)
                .putExtra("car_product_saved_search_id", item.searchId),
        )
        activity.finish()
    }
}
