package com.tm.rentedex.carProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ListLoadError
import com.tm.rentedex.carProduct.search.CarProductSearchType
import com.tm.rentedex.search.ResultPages
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CarFilterViewModel(application: Application) : AndroidViewModel(application) {
    val repository = CarProductRepository(application)
    val settings = SettingsStore(application)
    val preferenceStore = CarProductFilterStore(application)
    var category: String? = null
    var region: String? = null
    var searchId: String? = null

    // The saved sort order is stored by enum name; unknown or missing names fall back to None
    var sortType = preferenceStore.preferences.getString("sortType", null)
        .let { saved -> CarProductSearchType.entries.firstOrNull { it.name == saved } } ?: CarProductSearchType.None
    var sessionId: String? = null
    var pageToken: String? = null
    var initialLoadDone: Boolean = false
    var pageCache: Map<String, Any> = emptyMap()
    var loadJob: Job? = null
    val uiState = MutableStateFlow(
        CarProductListUiState(
            items = emptyList(),
            isRefreshing = false,
            isLoadingMore = false,
            hasMore = true,
            loadError = null,
            pageError = null,
            pages = ResultPages(),
            mask = null,
            sortType = sortType,
        )
    )
    val readOnlyUiState: StateFlow<CarProductListUiState> = uiState.asStateFlow()
    val pendingEvents: MutableSharedFlow<ListLoadError> = kotlinx.coroutines.flow.l.a(5)
    val events: SharedFlow<ListLoadError> = pendingEvents.asSharedFlow()
    var selectedFilters = emptyMap<String, Any>()
    var filter = CarProductSelection()

    /**
     * Starts a clearing reset only until a load succeeds, and never while a load is already
     * running.
     */
    fun ensureLoaded() {
        if (!initialLoadDone && !uiState.value.isRefreshing && !uiState.value.isLoadingMore) {
            fetchProducts(reset = true, clearItems = true)
        }
    }

    fun loadMore() {
        val current = uiState.value
        if (!current.hasMore || current.isRefreshing || current.isLoadingMore) {
            return
        }
        fetchProducts(reset = false, clearItems = false)
    }

    /**
     * A reset cancels any running load and always proceeds. An append is ignored while a load runs
     * or when nothing more remains.
     */
    fun fetchProducts(reset: Boolean, clearItems: Boolean) {
        val previous = uiState.value
        if (reset) {
            loadJob?.cancel()
        } else if (!previous.hasMore || previous.isRefreshing || previous.isLoadingMore) {
            return
        }
        // Both paths clear pageError before the request. An append keeps the current loadError,
        // while a reset clears it.
        uiState.update { value ->
            if (reset) {
                CarProductListUiState(if (clearItems) emptyList() else value.items, true, false, value.hasMore, null, null, value.pages, value.mask, value.sortType)
            } else {
                CarProductListUiState(value.items, value.isRefreshing, true, value.hasMore, value.loadError, null, value.pages, value.mask, value.sortType)
            }
        }
        // The offset comes from the snapshot taken before the update. For example, 40 loaded items
        // means the next request sends count 40.
        val offset = if (reset) 0 else previous.items.size
        // The job is stored here and again inside RefreshLambda, so a later reset can cancel it
        // either way.
        loadJob = viewModelScope.launch { RefreshLambda(this@CarFilterViewModel, offset, reset)(this) }
    }
}
