package com.tm.rentedex.carProductPart.search

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoadCategoriesCoroutine(private val activity: PartSelectCategoryActivity) {
    suspend fun run() {
        // Cached categories are shown at once, so the spinner appears only when nothing is cached.
        val cached = activity.lazyState.value.refreshCategories(false)
        if (cached != null) {
            activity.applyCategories(cached)
            // If expired and no refresh job is active, start one background refresh

            if (activity.lazyState.value.isCacheExpired() && (activity.pendingJob?.isActive != true)) {
                activity.pendingJob = activity.lifecycleScope.launch {
                    RefreshCategoriesCoroutine(activity).run()
                }
            }
            // Cached categories are shown even if they are expired.

            // The background refresh applies the fetched categories.
            return
        }

        // No cached categories: show the spinner while loading
        (activity.binding.y as ProgressBar).visibility = View.VISIBLE
        (activity.binding.w as TextView).visibility = View.GONE

        // A failed load becomes an empty list, so the spinner is still hidden and the screen is
        // still updated.
        val fresh = activity.lazyState.value.loadCategories(false) ?: emptyList()
        (activity.binding.y as ProgressBar).visibility = View.GONE
        activity.applyCategories(fresh)
    }

}
