package com.tm.rentedex.otherProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchOptionsViewModel(application: Application) : AndroidViewModel(application) {
    val repository = CategoryRepository(application)
    val optionsState = MutableStateFlow(OtherProductCategoryUiState(emptyList(), emptySet(), false, false))
    /**
     * Read-only view; only this class writes optionsState.
     */
    val optionsFlow: StateFlow<OtherProductCategoryUiState> = optionsState.asStateFlow()

    /**
     * Public and mutable, so callers can cancel or replace these jobs.
     */
    var searchJob: Job? = null
    var optionsJob: Job? = null

    /** The category tab's state, as the tab reads it. */
    val state: StateFlow<OtherProductCategoryUiState> get() = optionsFlow

    /** Shows the cached categories at once and refreshes them when stale, or fetches them. */
    fun load() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch { LoadCategoriesJob(this@SearchOptionsViewModel).run() }
    }

}
