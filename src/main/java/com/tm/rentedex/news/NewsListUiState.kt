package com.tm.rentedex.news

import app.ui.ListLoadError

/**
 * The state of a news list: its articles and the flags of the load that runs. [error] is the
 * failure of a first load (the list's error view), [pageError] the failure of a next page (its
 * footer). [searchQuery] is the text the list was searched with, and [searchSession] tells each
 * article's search id, for the click statistics of a search.
 */
data class NewsListUiState(
    val items: List<NewsItem> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val error: ListLoadError? = null,
    val pageError: ListLoadError? = null,
    val searchQuery: String? = null,
    val searchSession: NewsSearchSession = NewsSearchSession(emptyList()),
)

/** The search id of the page each article of a list came with, by the article's position. */
data class NewsSearchSession(val searchIds: List<String?>) {

    /** The search id of the article at [position]; null outside the list or for a page without one. */
    fun keyAt(position: Int): String? = searchIds.getOrNull(position)
}
