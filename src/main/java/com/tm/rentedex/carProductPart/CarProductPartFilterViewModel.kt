/*
 * Holds the filter screen state in a StateFlow and starts a single background filter load on the
 * first request. When that load ends, loadFilters writes the final state, whether it succeeded or
 * failed.
 */
package com.tm.rentedex.carProductPart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CarProductPartFilterViewModel(application: Application) : AndroidViewModel(application) {
    val repository = CarProductPartRepository(application)
    /**
     * Mutable state that loadFilters writes; the UI should read stateFlow, its read-only view.
     */
    val uiState = MutableStateFlow(
        CarProductPartFilterUiState(
            items = emptyList(),
            isLoading = false,
            hasLoadedOnce = false
        )
    )
    val stateFlow: StateFlow<CarProductPartFilterUiState> = uiState.asStateFlow()
    /**
     * Job of the running load, checked so that a repeat call does not start a second load.
     */
    var loadJob: Job? = null

    /** Loads the filters once; a later call does nothing while a load runs or after one ended. */
    fun ensureInitialLoad() {
        if (uiState.value.hasLoadedOnce || loadJob?.isActive == true) return
        // isLoading is set before the launch so observers see the loading state at once.
        uiState.update { it.copy(isLoading = true) }
        loadJob = viewModelScope.launch { loadFilters() }
    }
}
