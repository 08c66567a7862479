/*
 * Runs the load in the activity's coroutine, then writes the result into the activity's fields and
 * views.
 */
package com.tm.rentedex.carProduct.trim

import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the trims of the screen's brand and models, then applies the saved selection to them and
 * shows the list. A failed request gives an empty list, which the screen shows as its empty text.
 */
class CarTrimLoadTask(
    private val activity: CarTrimSelectActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = activity.model.fetchFacelets(activity.brandId, activity.modelIds)
        // The items are stored before the pending selection is resolved, so the saved selection
        // applies to the freshly loaded list. The list and summary redraw only after that.
        activity.trimItems = items
        activity.binding.carTrimSelectProgress.visibility = View.GONE
        activity.resolvePendingSelection()
        activity.refreshList()
        activity.updateSummary()
    }
}
