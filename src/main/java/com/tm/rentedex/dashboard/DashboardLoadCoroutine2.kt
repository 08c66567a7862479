/*
 * Wraps the fragment's loadSliderAds call in a suspend extension for coroutine callers.
 */
package com.tm.rentedex.dashboard

suspend fun DashboardFragment.loadSliderAdsCoroutine() {
    loadSliderAds()
}
