/*
 * Turns each change of the typed text into list content for a SearchAdapter. Empty text shows
 * recent queries, while text under two characters or equal to the submitted query clears the list.
 * Any other text starts a delayed fetch in a child coroutine stored as searchJob. The token and
 * the live text from suggestionProvider are checked again after the wait and after the fetch, so
 * stale results are dropped. Because coroutineScope waits for its children, join suspends until
 * that fetch finishes or is cancelled.
 */
package com.tm.rentedex.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun join(
    token: Int,
    adapter: SearchAdapter,
    query: String,
) = kotlinx.coroutines.coroutineScope {
    adapter.searchJob?.cancel()

    // Empty text with a null recentProvider falls through to the short-text branch, which clears
    // the list.
    if (query.isEmpty() && adapter.recentProvider != null) {
        adapter.showRecentSearches()
        return@coroutineScope
    }

    if (query.length < 2) {
        adapter.currentQuery = query
        adapter.currentResult = SuggestResponse.EMPTY
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        adapter.onResultCount(0)
        return@coroutineScope
    }

    // A query that was just submitted gets no suggestions.
    if (query == adapter.lastQuery) {
        adapter.currentResult = SuggestResponse.EMPTY
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        adapter.onResultCount(0)
        return@coroutineScope
    }
    adapter.lastQuery = null

    adapter.searchJob = launch {
        // Debounce typing before asking for suggestions.
        delay(200L)
        // A setQuery call during the wait raises generation and ends this fetch before the request
        // is sent.
        if (token != adapter.generation) return@launch
        if (adapter.suggestionProvider() != query) return@launch

        val data = withContext(Dispatchers.IO) {
            adapter.repository.suggestRequest(query, adapter.section)
        }
        if (token != adapter.generation) return@launch
        if (adapter.suggestionProvider() != query) return@launch

        adapter.currentQuery = query
        // Checked again because the query may have been submitted while the fetch ran.
        if (query == adapter.lastQuery) {
            adapter.currentResult = SuggestResponse.EMPTY
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            adapter.onResultCount(0)
            return@launch
        }
        adapter.lastQuery = null
        adapter.currentResult = data
        adapter.items.clear()
        // Entries whose type or kind is "ADVERTISING" are skipped, so the count passed to
        // onResultCount can be below data.items.size.
        data.items
            .filterNot {
                it.type == "ADVERTISING" || it.kind == "ADVERTISING"
            }
            .forEach { adapter.items.add(SuggestItem(it)) }

        adapter.notifyDataSetChanged()
        adapter.onResultCount(adapter.items.size)
    }
}
