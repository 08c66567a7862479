/*
 * One page of fetched news items, with a raw count and optional search id.
 */
package com.tm.rentedex.news

data class NewsArticlesPage(
    val items: ArrayList<NewsItem>,
    val rawCount: Int,
    val searchId: String?,
)
