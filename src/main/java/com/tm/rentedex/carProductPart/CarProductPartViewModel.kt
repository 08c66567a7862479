/*
 * Drives the paged part list: it fetches pages from the repository and publishes every change
 * through uiState. ensureInitialLoad and loadMore are the guarded entry points, and loadPages does
 * the work, either resetting from offset 0 or appending at the current item count. Each state
 * change goes through a compareAndSet loop on _uiState. A finished request writes its result only
 * while isCurrentJob(loadJob) holds, so a reset cancels and supersedes an older load. When a
 * refresh fails while rows are already shown, the error is also sent on refreshEvents.
 */
package com.tm.rentedex.carProductPart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.search.Page
import com.tm.rentedex.search.ResultPages
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.ListLoadError
import app.ui.ErrorViewUtils.isCurrentJob
import app.ui.ErrorViewUtils.mapException

class CarProductPartViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = CarPartsDependencies(application)
    private val settings = SettingsStore(application)
    var makeId: String? = null
    var modelId: String? = null
    var generationId: String? = null
    var mask: String? = null
    var selection: CarProductPartSelection = CarProductPartSelection()
    /**
     * Sent with each request and replaced by the page's loadTime whenever that is non-null; resets
     * do not clear it.
     */
    var nextCursor: String? = null
    var filterParams: Map<String, String> = emptyMap()
    var extraParams: Map<String, String> = emptyMap()
    val _uiState = MutableStateFlow(
        CarProductPartListUiState(
            items = emptyList(),
            isRefreshing = false,
            isLoadingMore = false,
            hasMore = true,
            loadError = null,
            pageError = null,
            pages = ResultPages(),
            mask = null
        )
    )
    val uiState: StateFlow<CarProductPartListUiState> = _uiState.asStateFlow()
    /**
     * tryEmit never suspends; with five undelivered events already buffered it fails and the event
     * is lost.
     */
    private val _refreshEvents = MutableSharedFlow<ListLoadError>(extraBufferCapacity = 5)
    val refreshEvents: SharedFlow<ListLoadError> = _refreshEvents.asSharedFlow()
    /**
     * Set only after a successful fetch, so ensureInitialLoad tries again after a failed first
     * load.
     */
    private var hasLoaded = false
    var loadJob: Job? = null

    fun ensureInitialLoad() {
        if (hasLoaded) return
        if (_uiState.value.isRefreshing || _uiState.value.isLoadingMore) return
        loadPages(reset = true, clearItems = true)
    }

    fun loadMore() {
        val current = _uiState.value
        if (!current.hasMore || current.isRefreshing || current.isLoadingMore) return
        loadPages(reset = false, clearItems = false)
    }

    fun loadPages(reset: Boolean, clearItems: Boolean) {
        val current = _uiState.value
        if (reset) {
            // A reset always wins: the running load is cancelled, and any result it still produces
            // is ignored by the isCurrentJob checks.
            loadJob?.cancel()
        } else if (!current.hasMore || current.isRefreshing || current.isLoadingMore) {
            return
        }

        while (true) {
            val existing = _uiState.value
            val updated = if (reset) {
                // With clearItems false, the current rows stay visible while the refresh runs.
                val baseItems = if (clearItems) emptyList() else existing.items
                existing.copy(
                    isRefreshing = true,
                    isLoadingMore = false,
                    loadError = null,
                    pageError = null,
                    items = baseItems
                )
            } else {
                existing.copy(isLoadingMore = true, pageError = null)
            }
            // Retries if another writer changed the state between the read and the write.
            if (_uiState.compareAndSet(existing, updated)) break
        }

        // Example: with 40 rows loaded, loadMore requests from offset 40.
        val offset = if (reset) 0 else current.items.size
        loadJob = viewModelScope.launch {
            // viewModelScope runs on Dispatchers.Main.immediate, so the body may start before
            // launch returns; setting loadJob here makes it point to this job from the first line
            // on.
            loadJob = coroutineContext[Job]
            try {
                selection.resolveKey
                val page = repository.fetchParts(
                    nextCursor,
                    null,
                    mask,
                    filterParams,
                    makeId,
                    modelId,
                    generationId,
                    null,
                    40,
                    offset,
                    extraParams
                )
                // A newer load has replaced loadJob, so this result is stale and is dropped.
                if (!isCurrentJob(loadJob)) return@launch
                nextCursor = page.loadTime ?: nextCursor
                hasLoaded = true
                while (true) {
                    val existing = _uiState.value
                    val searchId = page.meta.searchId
                    val updated = existing.copy(
                        items = if (reset) page.items else existing.items + page.items,
                        pages = if (reset) {
                            ResultPages(listOf(Page(startIndex = 0, searchId = searchId)))
                        } else {
                            // The new page starts where the old items end, for example at 40 when
                            // appending to 40 rows.
                            existing.pages.addPage(startIndex = existing.items.size, searchId = searchId)
                        },
                        mask = mask,
                        hasMore = page.hasMore,
                        isRefreshing = false,
                        isLoadingMore = false,
                        loadError = null,
                        pageError = null
                    )
                    if (_uiState.compareAndSet(existing, updated)) break
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a reset ends the coroutine instead of being
                // reported as a load error.
                throw e
            } catch (e: Exception) {
                if (!isCurrentJob(loadJob)) return@launch
                val error = mapException(e, getApplication<Application>())
                // A null mapping means the failure is not shown, so only the loading flags are
                // cleared.
                if (error == null) {
                    while (true) {
                        val existing = _uiState.value
                        val updated = existing.copy(
                            isRefreshing = false,
                            isLoadingMore = false,
                            pageError = null
                        )
                        if (_uiState.compareAndSet(existing, updated)) break
                    }
                    return@launch
                }
                val isEmpty = _uiState.value.items.isEmpty()
                // If the list is empty, the error goes to loadError. If an append fails with rows
                // shown, it goes to pageError. If a refresh fails with rows shown, neither field
                // is set and the error is sent once on refreshEvents instead.
                val showPageError = !reset && !isEmpty
                while (true) {
                    val existing = _uiState.value
                    val updated = existing.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                        loadError = if (isEmpty) error else existing.loadError,
                        pageError = if (showPageError) error else null
                    )
                    if (_uiState.compareAndSet(existing, updated)) break
                }
                if (!isEmpty && reset) {
                    _refreshEvents.tryEmit(error)
                }
            }
        }
    }
}
