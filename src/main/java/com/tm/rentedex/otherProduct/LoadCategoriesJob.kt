/*
 * Fills the category options state of SearchOptionsViewModel from its repository. Cached
 * categories are published at once, and if the cache has expired, one background refetch is
 * started and kept in the view model's optionsJob. With no cache, the loading flag is raised,
 * categories are fetched directly, and the flag is then cleared. Every state change goes through a
 * compareAndSet retry loop on optionsState, so an update made at the same moment elsewhere is not
 * overwritten.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadCategoriesJob(
    private val viewModel: SearchOptionsViewModel
) {
    suspend fun run() {
        val cachedCategories = viewModel.repository.loadCachedCategories(true)
        if (cachedCategories != null) {
            val cachedValue = cachedCategories
            val optionsState = viewModel.optionsState
            // Repeat until the copy is written over an unchanged value; if another writer changed
            // the state in between, compareAndSet fails and the loop reads it again.
            while (true) {
                val currentValue = optionsState.value
                if (optionsState.compareAndSet(
                        currentValue,
                        currentValue.copy(
                            items = cachedValue, isLoading = false, hasLoadedOnce = true
                        )
                    )
                ) {
                    break
                }
            }
            if (viewModel.repository.isCacheExpired()) {
                // An optionsJob that is still active means a refresh is already running, so no
                // second one is launched.
                if (viewModel.optionsJob != null) {
                    val job = viewModel.optionsJob
                    if (job!!.isActive) {
                        return
                    }
                }
                // Stale cache: refresh the categories in the background.
                viewModel.optionsJob = viewModel.viewModelScope.launch {
                    // A null result leaves the cached items on screen unchanged.
                    val refreshed = viewModel.repository.fetchCategories(true)
                        ?: return@launch
                    val refreshState = viewModel.optionsState
                    while (true) {
                        val currentValue = refreshState.value
                        // isLoading is not touched here because the cached path above already set
                        // it to false.
                        if (refreshState.compareAndSet(
                                currentValue,
                                currentValue.copy(items = refreshed, hasLoadedOnce = true)
                            )
                        ) {
                            break
                        }
                    }
                }
            }
        } else {
            // No cache, so loading is flagged before the suspending fetch.
            val optionsState = viewModel.optionsState
            while (true) {
                val currentValue0 = optionsState.value
                if (optionsState.compareAndSet(
                        currentValue0,
                        currentValue0.copy(isLoading = true)
                    )
                ) {
                    break
                }
            }
            // A null fetch becomes an empty list, so loading still ends and hasLoadedOnce still
            // turns true.
            val fetched =
                viewModel.repository.fetchCategories(true)
                    ?: emptyList()

            while (true) {
                val currentValue1 = optionsState.value
                if (optionsState.compareAndSet(
                        currentValue1,
                        currentValue1.copy(items = fetched, isLoading = false, hasLoadedOnce = true)
                    )
                ) {
                    break
                }
            }
        }
    }
}
