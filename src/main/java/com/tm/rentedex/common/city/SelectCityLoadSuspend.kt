/*
 * Fills the list from cache when present, starting one background refetch if the cache is stale
 * and no earlier refetch is active; otherwise shows progress, fetches, and shows an empty list on
 * failure.
 */
package com.tm.rentedex.common.city

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun SelectCityActivity.selectCityLoadSuspend() {
    val cached = viewModel.loadCachedCities()
    if (cached != null) {
        updateCityList(cached)
        if (viewModel.isCacheStale()) {
            if (secondaryJob == null || secondaryJob?.isActive == false) {
                secondaryJob = lifecycleScope.launch { selectCityRetrySuspend() }
            }
        }
    } else {
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        val newCities = viewModel.fetchCities() ?: emptyList()
        binding.progressBar.visibility = View.GONE
        updateCityList(newCities)
    }
}
