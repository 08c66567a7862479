/*
 * Holds the repository and a filter UI state flow, exposed read-only as stateFlow. The flow starts
 * empty, not loading and never loaded. loadJob holds an optional running Job.
 */
package com.tm.rentedex.carProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CarProductViewModel(application: Application) : AndroidViewModel(application) {
    val repository = CarProductRepository2(application)
    val state = MutableStateFlow(CarProductFilterUiState(emptyList(), false, false))
    val stateFlow: StateFlow<CarProductFilterUiState> = state.asStateFlow()

    var loadJob: Job? = null
}
