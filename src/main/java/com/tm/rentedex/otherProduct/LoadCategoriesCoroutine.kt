package com.tm.rentedex.otherProduct

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Shows cached categories first and refreshes them in the background when the cache is stale
suspend fun OtherProductSelectCategoryActivity.loadCategories() {
    val cachedItems = repository.loadCachedCategories(false)
    if (cachedItems != null) {
        updateCategories(
            items = cachedItems
        )
        // The active-job check stops repeated calls from starting overlapping refreshes. The
        // cached list stays shown while one runs.
        if (repository.isCacheExpired() && refreshJob?.isActive != true) {
            refreshJob = lifecycleScope.launch {
                // A failed refresh (null) leaves the cached list in place.
                val freshItems = repository.fetchCategories(false) ?: return@launch
                updateCategories(items = freshItems)
            }
        }
        return
    }

    binding.categorySelectEmpty.visibility = View.GONE
    // With no cache, a failed fetch shows an empty list.
    val freshItems = repository.fetchCategories(false).orEmpty()
    updateCategories(items = freshItems)
}
