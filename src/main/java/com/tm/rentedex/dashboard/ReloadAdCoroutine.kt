package com.tm.rentedex.dashboard

/**
 * Passes advId as the position argument to hideAdsAtPosition.
 */
internal suspend fun DashboardFragment.reloadAdCoroutine(advId: String) {
    val repo = getAdRepository()
    repo.hideAdsAtPosition(advId)
}
