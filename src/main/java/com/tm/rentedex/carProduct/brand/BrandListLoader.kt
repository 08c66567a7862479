/*
 * Fills the brand selection, showing cached brands at once when present and otherwise fetching
 * them with a spinner.
 */
package com.tm.rentedex.carProduct.brand

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun CarBrandModelSelectActivity.loadBrands() {
        val backend = repository
        val bodyGroupId = bodyTypeGroup
        val cached = backend.readCachedBrands(bodyGroupId)
        if (cached != null) {
            viewModel.setSelectedBrands(cached)
            binding.carBrandModelSelectProgress.visibility = View.GONE
            // Cached data is shown right away; refresh in the background when it is stale
            if (backend.isCacheStale(bodyGroupId) && collectJob?.isActive != true) {
                collectJob = lifecycleScope.launch { fetchBrandList() }
            }
            // Returning here skips the blocking fetch below.
            return
        }
        binding.carBrandModelSelectProgress.visibility = View.VISIBLE
        binding.carBrandModelSelectEmpty.visibility = View.GONE
        // A failed fetch (null) is treated as no brands.
        val result = backend.fetchBrands(bodyGroupId) ?: emptyList()
        binding.carBrandModelSelectProgress.visibility = View.GONE
        viewModel.setSelectedBrands(result)
        // The empty message appears only when nothing came back and no fragment is shown.
        binding.carBrandModelSelectEmpty.visibility = if (result.isNotEmpty() || fragmentShown) {
            View.GONE
        } else {
            View.VISIBLE
        }
}
