/*
 * Asks the fragment's adHelper to clear ads for the given position id.
 */
package com.tm.rentedex.news.detail

suspend fun NewsDetailFragment.loadBottomAdCoroutine(advId: String) {
    adHelper.clearAdsAtPosition(advId)
}
