package com.tm.rentedex.carProductPart.detail

/**
 * Both calls go through the same reviews delegate.
 */
internal suspend fun ProductPartDetailFragment.hideAdCard(advId: String) {
    reviewsLazy.value.clearAdsAtPosition(advId)
}

internal suspend fun ProductPartDetailFragment.reportAdvStatistic(advId: String) {
    reviewsLazy.value.reportAdv(advId)
}
