package com.tm.rentedex.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Debounced fetch: after a short delay, loads the suggestions on the IO dispatcher, discards them
 * if the text changed meanwhile, and otherwise shows them.
 */
internal suspend fun SearchSuggestActivity.fetchSuggestions(text: String) {
    delay(200L)
    // Repository and scope are read before switching to the IO dispatcher.
    val repo = repository
    val section = scope
    val state = withContext(Dispatchers.IO) { repo.suggestRequest(text, section) }
    // This check runs after the load, so a slow response never overwrites rows for newer text.
    if (text != getQuery()) return  // stale: the text changed while loading
    suggestState = state
    rebuildRows()
}
