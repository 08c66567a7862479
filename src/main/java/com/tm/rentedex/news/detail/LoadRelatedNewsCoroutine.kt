/*
 * Fetches the article's nearest news into the state; any failure yields an empty list.
 */
package com.tm.rentedex.news.detail

import kotlinx.coroutines.flow.update

internal suspend fun ArticleDetailViewModel.loadRelatedNews() {
    val related = runCatching {
        newsRepository.fetchNearest(articleId)
    }.getOrDefault(emptyList())
    state.update { it.copy(nearestNews = related) }
}
