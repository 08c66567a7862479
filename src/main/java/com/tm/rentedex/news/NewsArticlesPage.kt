package com.tm.rentedex.news

/**
 * One page of results: the items, together with rawCount and searchId.
 */
internal data class NewsArticlesPage(
    val items: ArrayList<NewsArticleListItem>,
    val rawCount: Int,
    val searchId: String?,
)
