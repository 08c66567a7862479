package com.tm.rentedex.otherProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchOptionsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = CategoryRepository(application)
    private val optionsState = MutableStateFlow(OtherProductCategoryUiState(emptyList(), emptySet(), false, false))
    /**
     * Read-only view; only this class writes optionsState.
     */
    val optionsFlow: StateFlow<OtherProductCategoryUiState> = optionsState.asStateFlow()

    /**
     * Public and mutable, so callers can cancel or replace these jobs.
     */
    var searchJob: Job? = null
    var optionsJob: Job? = null

}
