/*
 * Loads the follows list in pages from BusinessRepository and publishes every change through
 * state. loadFollows does all the loading: a reset cancels the running job and restarts at offset
 * 0, and any other call appends the next page. loadMore and retry pass through a busy guard.
 * searchQuery triggers a clearing reset when the query changes.
 */
package com.tm.rentedex.businessAccount.follows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.businessAccount.BusinessRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.ErrorViewUtils

class BusinessFollowsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = BusinessRepository(application)
    private val stateFlow = MutableStateFlow(
        BusinessFollowsUiState(
            items = emptyList(),
            isRefreshing = false,
            isLoadingMore = false,
            hasMore = true,
            loadError = null,
            pageError = null
        )
    )
    private var query: String? = null
    private var loadJob: Job? = null
    private var searchJob: Job? = null
    private var loadInProgress = false
    val state = stateFlow.asStateFlow()

    /** Whether a page of follows has been loaded. */
    fun isLoadInProgress(): Boolean = loadInProgress

    /** The footer's retry: asks again for the page that failed. */
    fun retry() = loadMore()

    fun loadFollows(reset: Boolean, clearItems: Boolean) {
        val current = stateFlow.value
        var loadingMore = false
        var requestOffset = 0
        // Cancelling on reset keeps an older, slower response from landing after the new one.
        if (reset) loadJob?.cancel()
        stateFlow.getAndUpdate { currentState ->
            if (reset) {
                currentState.copy(
                    isRefreshing = true,
                    isLoadingMore = loadingMore,
                    loadError = null,
                    pageError = null,
                    items = if (clearItems) emptyList() else currentState.items
                )
            } else {
                currentState.copy(
                    isLoadingMore = true,
                    pageError = null
                )
            }
        }
        // The offset comes from the snapshot taken before the flags changed. With 20 items shown
        // the next page is requested at offset 20, and a reset asks for 0.
        requestOffset = if (reset) 0 else current.items.size
        // The query is captured now, so a search that changes query mid-request does not alter
        // this request.
        val requestQuery = query
        loadJob = viewModelScope.launch {
            // Points loadJob at this coroutine's own Job. The checks below read loadJob, which a
            // later reset may already have replaced.
            val job = coroutineContext[Job]
            loadJob = job
            try {
                val pageItems = repository.fetchFollows(requestOffset, requestQuery)
                if (!ErrorViewUtils.isMainDispatcher(loadJob)) return@launch
                loadInProgress = true
                stateFlow.update { currentState ->
                    val nextItems = if (reset) pageItems else currentState.items + pageItems
                    currentState.copy(
                        items = nextItems,
                        isRefreshing = loadingMore,
                        isLoadingMore = loadingMore,
                        hasMore = pageItems.isNotEmpty(),
                        loadError = null,
                        pageError = null
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled load ends quietly instead of being
                // mapped into an error.
                throw e
            } catch (e: Exception) {
                if (!ErrorViewUtils.isMainDispatcher(loadJob)) return@launch
                val listError = ErrorViewUtils.mapException(e, getApplication())
                // With nothing shown, the failure becomes loadError, the full-screen case. A
                // failed next page with items shown becomes pageError for the footer. A failed
                // refresh over kept items leaves loadError as it was and clears pageError.
                val itemsEmpty = stateFlow.value.items.isEmpty()
                stateFlow.update { currentState ->
                    currentState.copy(
                        isRefreshing = loadingMore,
                        isLoadingMore = loadingMore,
                        loadError = if (itemsEmpty) listError else currentState.loadError,
                        pageError = if (!reset && !itemsEmpty) listError else null
                    )
                }
            }
        }
    }

    fun loadMore() {
        val current = stateFlow.value
        // Skips when paging has ended or any load is running, so repeated scroll or retry triggers
        // cannot stack requests.
        if (current.hasMore && !current.isRefreshing && !current.isLoadingMore) {
            loadFollows(false, false)
        }
    }

    fun searchQuery(raw: String) {
        viewModelScope.launch {
            // Debounce typing before reloading
            delay(300L)
            // Blank input becomes null, so clearing the box returns to the unfiltered list. Text
            // equal to the current query causes no reload.
            val normalized = raw.trim().ifEmpty { null }
            val currentQuery = query
            if (normalized != currentQuery) {
                query = normalized
                stateFlow.update { it.copy(hasQuery = normalized != null) }
                // Reset with clearItems, so results for the old query vanish while the new first
                // page loads.
                loadFollows(true, true)
            }
        }
    }
}
