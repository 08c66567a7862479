/*
 * Runs a paged news search for one category and source, publishing NewsListUiState through uiState
 * and one-off load errors through loadRequestFlow. load serves both cases: a refresh cancels the
 * running job and fetches from offset 0, while an append fetches from the number of items held and
 * is dropped while a load is running or no pages remain. Queries are trimmed; when
 * requiresMinLength is set, a query shorter than two characters clears the state instead of
 * searching. An empty query searches defaultQuery. loadPending is set to false by resetSearch and
 * read by loadIfEmpty.
 */
package com.tm.rentedex.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.ListLoadError

class NewsSearchViewModel(
    application: Application,
    private val categoryName: String,
    private val sourceName: String,
    private var currentQuery: String?,
    private val requiresMinLength: Boolean,
    private val defaultQuery: String
) : AndroidViewModel(application) {

    private val newsRepository = NewsRepository(application)
    private val uiStateFlow = MutableStateFlow(NewsListUiState())
    val uiState: StateFlow<NewsListUiState> = uiStateFlow.asStateFlow()

    /**
     * There is no replay, so errors emitted while nothing collects are dropped; the buffer lets
     * tryEmit succeed without suspending.
     */
    private val loadRequests = MutableSharedFlow<ListLoadError>(extraBufferCapacity = 5)
    val loadRequestFlow: SharedFlow<ListLoadError> = loadRequests.asSharedFlow()

    private var loadJob: Job? = null
    var loadPending: Boolean = false

    /**
     * With requiresMinLength, " a " gives null and " ab " gives "ab"; blank or null input always
     * gives null.
     */
    private fun normalizeQuery(query: String?): String? {
        val trimmed = query?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        if (requiresMinLength && trimmed.length <= 1) return null
        return trimmed
    }

    fun resetSearch() {
        // The field is cleared before the job is cancelled, so loadJob never points to a job that
        // is being cancelled.
        val job = loadJob
        loadJob = null
        job?.cancel()
        loadPending = false
        currentQuery = normalizeQuery(currentQuery)
        val cleared = NewsListUiState(hasMore = false)
        // Emit a different value first so collectors still see the reset when the state is already equal
        if (uiStateFlow.value == cleared) {
            uiStateFlow.value = cleared.copy(isLoading = true)
        }
        uiStateFlow.value = cleared
    }

    fun loadIfEmpty() {
        if (!loadPending) {
            // Loads only an empty list, and only when no load is showing.
            if (uiStateFlow.value.items.isEmpty() && !uiStateFlow.value.isLoading && !uiStateFlow.value.isLoadingMore) {
                load(true, true)
            }
        }
    }

    fun load(refresh: Boolean, showLoading: Boolean) {
        // A query too short to search clears the results instead of keeping those of an older
        // query.
        if (requiresMinLength && normalizeQuery(currentQuery) == null) {
            resetSearch()
            return
        }
        if (refresh) {
            loadJob?.cancel()
        } else {
            val state = uiStateFlow.value
            // An append needs more pages and an idle list; without this check, two appends could
            // fetch the same offset.
            if (!state.hasMore || state.isLoading || state.isRefreshing || state.isLoadingMore) return
        }
        loadJob = viewModelScope.launch {
            val previous = uiStateFlow.value
            // The state is captured before the flags change, so items can later be appended to
            // this snapshot.
            uiStateFlow.value = if (refresh) previous.copy(isLoading = showLoading, isRefreshing = true) else previous.copy(isLoadingMore = true)
            val page = newsRepository.searchNews(
                categoryName,
                sourceName,
                normalizeQuery(currentQuery) ?: defaultQuery,
                if (refresh) 0 else previous.items.size
            )
            if (page == null) {
                val error = ListLoadError(network = true)
                // A failed refresh sets error and a failed append sets pageError, so the screen
                // can tell a failed list from a failed next page.
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false, isRefreshing = false, isLoadingMore = false, error = error.takeIf { refresh }, pageError = error.takeUnless { refresh })
                // A failed refresh of a list that shows articles, and a failed next page, are
                // told in a message.
                if (!refresh || previous.items.isNotEmpty()) loadRequests.tryEmit(error)
                return@launch
            }
            // An empty page sets hasMore false and ends paging. searchSession holds one search id
            // per item, for example 20 ids of page A then 10 of page B; a refresh starts it anew.
            uiStateFlow.value = uiStateFlow.value.copy(
                items = if (refresh) page.items else previous.items + page.items,
                isLoading = false,
                isRefreshing = false,
                isLoadingMore = false,
                hasMore = page.items.isNotEmpty(),
                error = null,
                pageError = null,
                searchQuery = normalizeQuery(currentQuery),
                searchSession = NewsSearchSession((if (refresh) emptyList() else previous.searchSession.searchIds) + List(page.items.size) { page.searchId }),
            )
        }
    }

    /** Searches the list for [query] from its first page. */
    fun search(query: String?) {
        currentQuery = query
        load(true, true)
    }

    fun loadMore() {
        val state = uiStateFlow.value
        // load also refuses while the list is refreshing, so this check is only a first filter.
        if (state.hasMore && !state.isLoading && !state.isLoadingMore) {
            load(false, false)
        }
    }

}
