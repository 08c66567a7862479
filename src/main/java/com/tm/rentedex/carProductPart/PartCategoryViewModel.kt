package com.tm.rentedex.carProductPart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PartCategoryViewModel(application: Application) : AndroidViewModel(application) {
    val repository = PartCategoryRepository(application)
    /**
     * Initial state has nothing expanded, is not loading and has never loaded.
     */
    val uiState = MutableStateFlow(
        PartCategoryUiState(
            items = emptyList(),
            expandedIds = emptySet(),
            isLoading = false,
            hasLoadedOnce = false
        )
    )
    val stateFlow: StateFlow<PartCategoryUiState> = uiState.asStateFlow()
    var loadJob: Job? = null
    /**
     * refreshPartCategories starts a background reload only while this job is not active.
     */
    var refreshJob: Job? = null
}
