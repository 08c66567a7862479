/*
 * Wraps the ad repository's TOP slide in a list, empty when none is returned.
 */
package com.tm.rentedex.dashboard

import com.tm.rentedex.ad.BannerSlide

internal suspend fun DashboardFragment.loadTopAdsCoroutine(): List<BannerSlide> {
    val repo = adRepository
    return listOfNotNull(repo.fetchPosition("TOP"))
}
