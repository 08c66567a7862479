/*
 * After a 300 ms pause, counts the cars matching the current draft filters. It writes the total
 * into the CarProductSearchActivity results title, or uses the py string when the count is null.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.R
import kotlinx.coroutines.delay

internal suspend fun CarProductSearchFragment.updateResultsTitle() {
    delay(300)
    val repository = yearViewModel
    val filterBody = buildDraft().toQueryMap()
    val total = repository.carsCount(filterBody)
    if (!x()) return
    val activity = k() as? CarProductSearchActivity ?: return
    val ab = activity.binding
    ab.resultsTitle.text =
        if (total != null) activity.getString(R.string.viz, total, activity.getString(R.string.bzd)) else activity.getString(
            R.string.py
        )
}
