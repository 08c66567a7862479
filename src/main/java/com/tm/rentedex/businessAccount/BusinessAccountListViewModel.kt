/*
 * Loads business account items page by page from BusinessRepository and publishes every change as
 * a new BusinessAccountListUiState through uiState. openCategory, loadIfNeeded and loadMore only
 * decide whether to call loadPage. loadPage sets the loading flags, launches a coroutine that
 * requests one offset, and merges either the response or a mapped error into state. A refresh
 * cancels the running job, and results from a job that is no longer current are dropped, so only
 * the latest request writes state. A failed refresh of a list that still shows items is also
 * reported once through pageErrorEvents.
 */
package com.tm.rentedex.businessAccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ListLoadError
import app.ui.ErrorViewUtils.isCurrentJob
import app.ui.ErrorViewUtils.mapException
import com.tm.rentedex.search.Page
import com.tm.rentedex.search.ResultPages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BusinessAccountListViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val repository = BusinessRepository(application)
    /**
     * hasMore starts true so the first request is not rejected by the hasMore guards in loadMore
     * and loadPage.
     */
    private val mutableUiState = MutableStateFlow(
        BusinessAccountListUiState(
            pages = ResultPages(),
            mask = null,
            items = emptyList(),
            loadError = null,
            pageError = null,
            isRefreshing = false,
            isLoadingMore = false,
            hasMore = true
        )
    )
    val uiState: StateFlow<BusinessAccountListUiState> = mutableUiState.asStateFlow()
    /**
     * The buffer lets tryEmit hand errors over without suspending; nothing is replayed, so an
     * error emitted while no collector is active is not kept.
     */
    private val pageErrors = MutableSharedFlow<ListLoadError>(extraBufferCapacity = 5)
    val pageErrorEvents: SharedFlow<ListLoadError> = pageErrors.asSharedFlow()

    /**
     * The job whose result may still change state; isCurrentJob compares against it and a refresh
     * cancels it.
     */
    private var loadJob: Job? = null
    /**
     * Set only after a successful, current response, so a failed first load leaves openCategory
     * and loadIfNeeded willing to load again.
     */
    private var initialLoadDone = false
    /**
     * query, filters and categoryId are read when a request is launched, so changing them takes
     * effect on the next loadPage call.
     */
    var query: String? = null
    var filters: Map<String, String> = emptyMap()
    private var categoryId: String? = null

    /** Reloads only when the category changed or nothing has been loaded yet. */
    fun openCategory(id: String) {
        if (id == categoryId && initialLoadDone) return
        categoryId = id
        loadPage(refresh = true, replaceOnSuccess = true)
    }

    fun loadIfNeeded() {
        if (initialLoadDone) return
        val state = mutableUiState.value
        // Avoids starting a second request while one is already running.
        if (state.isRefreshing || state.isLoadingMore) return
        loadPage(refresh = true, replaceOnSuccess = true)
    }

    fun loadMore() {
        val state = mutableUiState.value
        if (!state.hasMore || state.isRefreshing || state.isLoadingMore) return
        loadPage(refresh = false, replaceOnSuccess = false)
    }

    fun loadPage(refresh: Boolean, replaceOnSuccess: Boolean) {
        val current = mutableUiState.value
        if (refresh) {
            // A refresh never waits: it cancels whatever is running and always proceeds, while an
            // append is refused if one is already in flight.
            loadJob?.cancel()
        } else if (!current.hasMore || current.isRefreshing || current.isLoadingMore) {
            return
        }

        mutableUiState.update { state ->
            if (refresh) {
                // With replaceOnSuccess the list is emptied at once, so the screen shows the
                // refreshing state with no items; otherwise old items stay visible until the
                // response replaces them.
                state.copy(
                    isRefreshing = true,
                    isLoadingMore = false,
                    loadError = null,
                    pageError = null,
                    items = if (replaceOnSuccess) emptyList() else state.items
                )
            } else {
                state.copy(
                    isLoadingMore = true,
                    pageError = null
                )
            }
        }
        // Uses the item count from before the update, e.g. 40 loaded items give offset 40; a
        // refresh always asks from 0.
        val offset = if (refresh) 0 else current.items.size
        // viewModelScope starts on the immediate main dispatcher, so the body can run before this
        // assignment finishes; the inner assignment makes the job current from its first line.
        loadJob = viewModelScope.launch {
            // Track the running job so a refresh can cancel it
            loadJob = coroutineContext[Job]
            try {
                val response = repository.requestJson(
                    offset = offset,
                    mask = query,
                    categoryId = categoryId,
                    extraParams = filters
                )
                // When isCurrentJob(loadJob) is false, the response is dropped and state is
                // not changed.
                if (!isCurrentJob(loadJob)) return@launch
                initialLoadDone = true
                // A refresh replaces the items; an append adds the new page after the existing
                // ones.
                mutableUiState.update { state ->
                    val newItems = if (refresh) response.items else state.items + response.items
                    // A refresh starts new bookkeeping with one page at index 0; an append passes
                    // the item count before this page as its start, e.g. 40 with the new searchId.
                    val newPages = if (refresh) {
                        ResultPages(listOf(Page(0, response.searchId)))
                    } else {
                        state.pages.addPage(state.items.size, response.searchId)
                    }
                    state.copy(
                        pages = newPages,
                        mask = query,
                        items = newItems,
                        loadError = null,
                        pageError = null,
                        isRefreshing = false,
                        isLoadingMore = false,
                        hasMore = response.hasMore
                    )
                }
            } catch (error: CancellationException) {
                // Rethrown so the coroutine stays cancelled and a cancelled request records no
                // error.
                throw error
            } catch (error: Exception) {
                // Failures of a job that was replaced by a newer request are ignored just like its
                // successes.
                if (!isCurrentJob(loadJob)) return@launch
                val mapped = mapException(error, getApplication())
                // A null mapping clears the loading flags without showing any error, and loadError
                // is left as it was.
                if (mapped == null) {
                    mutableUiState.update { state ->
                        state.copy(isRefreshing = false, isLoadingMore = false, pageError = null)
                    }
                } else {
                    // Read at failure time: after a replacing refresh the list is already empty,
                    // so that failure counts as an initial load and fills loadError.
                    val isInitialLoad = mutableUiState.value.items.isEmpty()
                    // Only a failed append with items on screen sets pageError; e.g. loadMore
                    // failing at 40 items sets pageError and keeps loadError, while any failure
                    // with no items sets loadError.
                    val isPaginationError = !refresh && !isInitialLoad
                    mutableUiState.update { state ->
                        state.copy(
                            isRefreshing = false,
                            isLoadingMore = false,
                            loadError = if (isInitialLoad) mapped else state.loadError,
                            pageError = if (isPaginationError) mapped else null
                        )
                    }
                    // A refresh that failed over existing items sets no pageError, so it is
                    // reported as a one-time event instead.
                    if (!isInitialLoad && refresh) {
                        pageErrors.tryEmit(mapped)
                    }
                }
            }
        }
    }
}
