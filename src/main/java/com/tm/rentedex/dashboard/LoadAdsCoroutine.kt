/*
 * Loads one ad for the side banner positions off the main thread, shows it in the slideshow mapped
 * to its position, then calls advanceRotation with that slideshow, which may be null.
 */
package com.tm.rentedex.dashboard

import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.ad.loadFirstAdForPositions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardFragment.loadAdsCoroutine() {
    val repo = adRepository
    val randomAd = withContext(Dispatchers.IO) {
        loadFirstAdForPositions(AdvStatisticHelper.sideBannerPositions, repo)
    }
    if (!isUiReady()) return
    val slideshow = randomAd?.position?.let { slidersByFeed[it] }
    if (randomAd != null && slideshow != null) {
        slideshow.showAdAsync(randomAd)
    }
    advanceRotation(slideshow)
}
