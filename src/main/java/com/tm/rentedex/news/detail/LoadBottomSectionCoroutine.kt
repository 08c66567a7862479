/*
 * Fetches the ad position for the detail page's bottom slot.
 */
package com.tm.rentedex.news.detail

suspend fun ArticleDetailViewModel.loadBottomSectionCoroutine() =
    adManager.fetchPosition("NEWSDETAILSBOTTOM")
