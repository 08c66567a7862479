package com.tm.rentedex.otherProduct

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ListLoadError
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Pages the other-products list of the browse screen. The list screen copies the current filter
 * into the fields below and reloads; each page is requested by [PageLoadCoroutine].
 */
class OtherProductViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /** The published-date ranges the list request accepts. */
        val ALLOWED_VALUES = setOf("1", "2", "3", "4")
    }

    val repository = OtherProductRepository(application)

    val uiState = MutableStateFlow(OtherProductListUiState())
    val publicUiState: StateFlow<OtherProductListUiState> = uiState.asStateFlow()

    /** Errors of a failed refresh over shown items, each shown once. */
    val events = Channel<ListLoadError>(Channel.BUFFERED)
    val publicEvents = events.receiveAsFlow()

    /** The view model itself pages the list; the list screen reads its state here. */
    val pager: OtherProductViewModel get() = this
    val state: StateFlow<OtherProductListUiState> get() = publicUiState

    /** The request of the current page; a newer request makes it stale. */
    var searchJob: Job? = null
    var isLoaded = false
    /** The server's load time of the first page, sent with the next pages. */
    var lastTitle: String? = null
    var selectedCategory: String? = null

    // The filter of the list, copied from the list screen's search view model.
    var filterState = OtherProductSelection()
    var searchQuery: String? = null
    var items: Map<String, String> = emptyMap()
    var filterId: String? = null
    var categoryId: String? = null
    var subCategoryId: String? = null
    var cityId: String? = null
    var subCityIds: String? = null
    var businessAd: String? = null
    var sort: String? = null
    var order: String? = null
    var priceStart: String? = null
    var priceEnd: String? = null
    var publishedDateRange: String? = null
    var includePhoto = false
    var includeNewProducts = false
    var optionParams: Map<String, String> = emptyMap()
    var extraParams: Map<String, String> = emptyMap()

    fun appContext(): Context = getApplication()

    /** Loads the first page unless one was already loaded or a load runs. */
    fun refresh() {
        if (isLoaded) return
        val state = uiState.value
        if (!state.isRefreshing && !state.isLoadingMore) fetchPage(reset = true, force = false)
    }

    /** Starts over from the first page ([reset]), or appends the next one. */
    fun fetchPage(reset: Boolean, force: Boolean) {
        val current = uiState.value
        if (!reset && (!current.hasMore || current.isRefreshing || current.isLoadingMore)) return
        if (reset && !force && current.isRefreshing) return
        if (reset) searchJob?.cancel()
        uiState.value = current.copy(isRefreshing = reset, isLoadingMore = !reset, pageError = null)
        val offset = if (reset) 0 else current.items.size
        viewModelScope.launch { PageLoadCoroutine(this@OtherProductViewModel, offset, reset).run(this) }
    }

    fun reload(reset: Boolean, force: Boolean) = fetchPage(reset, force)

    fun loadNextPage() = fetchPage(reset = false, force = false)
}

/** The paging view model under the name the list screen and its helpers use. */
typealias ProductViewModel = OtherProductViewModel
