/*
 * Loads the article and both ad positions at the same time, then bundles them into one
 * DetailLoadResult.
 */
package com.tm.rentedex.news.detail

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ArticleDetailViewModel.loadDetailPageCoroutine(): DetailLoadResult = coroutineScope {
    // All three async calls start before any await, so the loads overlap, and a failure in one
    // cancels the others.
    val newsItem = async { loadNewsItemCoroutine() }
    val topSlot = async { loadTopSectionCoroutine() }
    val bottomSlot = async { loadBottomSectionCoroutine() }
    DetailLoadResult(
        item = newsItem.await(),
        topAd = topSlot.await(),
        bottomAd = bottomSlot.await(),
    )
}
