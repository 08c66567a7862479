/*
 * Fetches the ad position for the detail page's top slot.
 */
package com.tm.rentedex.news.detail

suspend fun ArticleDetailViewModel.loadTopSectionCoroutine() =
    adManager.fetchPosition("NEWSDETAILS")
