/*
 * Shows cached categories at once when the repository returns them; otherwise it loads them while
 * the state shows loading.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun PartCategoryViewModel.refreshPartCategories() {
    val cached = repository.refreshCategories(injectAllChild = true)
    if (cached != null) {
        uiState.update {
            it.copy(items = cached, isLoading = false, hasLoadedOnce = true)
        }
        // Reload in the background unless a reload is already running
        if (repository.isCacheExpired() && (refreshJob == null || refreshJob?.isActive != true)) {
            refreshJob = viewModelScope.launch { loadPartCategoriesOnce() }
        }
    } else {
        uiState.update { it.copy(isLoading = true) }
        // A null load result becomes an empty list, and hasLoadedOnce is still set.
        val items = repository.loadCategories(injectAllChild = true).orEmpty()
        uiState.update { it.copy(items = items, isLoading = false, hasLoadedOnce = true) }
    }
}
