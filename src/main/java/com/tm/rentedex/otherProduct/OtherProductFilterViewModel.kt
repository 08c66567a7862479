/*
 * Holds the filter screen state in a MutableStateFlow and gives observers a read-only view of it.
 * loadFilters fills that state using the repository.
 */
package com.tm.rentedex.otherProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class OtherProductFilterViewModel(application: Application) : AndroidViewModel(application) {

    val repository = ProductFilterRepository(application)
    /**
     * The state starts with no items, not loading, and hasLoadedOnce false until the first load
     * ends.
     */
    val filterState = MutableStateFlow(OtherProductFilterUiState(emptyList(), isLoading = false, hasLoadedOnce = false))
    /**
     * Observers read this flow, while only code holding filterState can change the state.
     */
    val filterStateFlow = filterState.asStateFlow()
    var loadJob: Job? = null

    /** Loads the filter list into [filterState]; a failure keeps the items shown. */
    suspend fun loadFilters() = LoadFiltersSuspendLambda(this).invoke()

}
