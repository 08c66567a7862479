/*
 * Asks the fragment's adHelper to hide ads for the given position id.
 */
package com.tm.rentedex.news.detail

suspend fun NewsDetailFragment.loadTopAdCoroutine(advId: String) {
    adHelper.hideAdsAtPosition(advId)
}
