/*
 * Delegates directly to the fragment's loadStories, adding no other work.
 */
package com.tm.rentedex.dashboard

internal suspend fun DashboardFragment.reloadAdsCoroutine() {
    loadStories()
}
