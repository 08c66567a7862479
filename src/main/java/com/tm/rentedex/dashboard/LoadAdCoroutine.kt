package com.tm.rentedex.dashboard

/**
 * Clears rather than hides ads for the position advId.
 */
internal suspend fun DashboardFragment.loadAdCoroutine(advId: String) {
    val repo = getAdRepository()
    repo.clearAdsAtPosition(advId)
}
