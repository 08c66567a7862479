package com.tm.rentedex.news.detail

/**
 * Collects [ArticleDetailViewModel.uiState] and re-applies it to the view each time it changes.
 */
suspend fun NewsDetailFragment.collectUiStateFlow() {
    // Suspends while collecting, and renders each state one at a time in emission order.
    newsViewModel.uiState.collect { state ->
        renderContent(state)
    }
}
