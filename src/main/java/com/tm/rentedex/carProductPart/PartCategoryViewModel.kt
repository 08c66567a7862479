/*
 * Owns the category screen state and starts the first load through refreshPartCategories. That
 * load may also start a background reload, which is tracked in refreshJob.
 */
package com.tm.rentedex.carProductPart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PartCategoryViewModel(application: Application) : AndroidViewModel(application) {
    val repository = PartCategoryRepository(application)
    val uiState = MutableStateFlow(
        PartCategoryUiState(
            items = emptyList(),
            expandedIds = emptySet(),
            isLoading = false,
            hasLoadedOnce = false
        )
    )
    val stateFlow: StateFlow<PartCategoryUiState> = uiState.asStateFlow()
    /**
     * Job of the first load; while it is active, a repeat call to ensureInitialLoad does nothing.
     */
    var loadJob: Job? = null
    /**
     * Set by refreshPartCategories for a background reload, so that two reloads do not run
     * together.
     */
    var refreshJob: Job? = null

    /** Loads the categories once: a later call does nothing while a load runs or after one ended. */
    fun ensureInitialLoad() {
        if (uiState.value.hasLoadedOnce || loadJob?.isActive == true) return
        // Unlike the filter model, this does not set isLoading here; refreshPartCategories sets it
        // only when no cached list exists.
        loadJob = viewModelScope.launch { refreshPartCategories() }
    }
}
