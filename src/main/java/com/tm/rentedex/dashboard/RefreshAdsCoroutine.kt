/*
 * Delegates directly to the fragment's loadBottomAd, adding no other work.
 */
package com.tm.rentedex.dashboard

internal suspend fun DashboardFragment.refreshAdsCoroutine() {
    loadBottomAd()
}
