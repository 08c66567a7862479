package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.ad.AdvStatisticHelper

/**
 * Both calls record a statistic of the detail banner: its click, and its view.
 */
internal suspend fun ProductPartDetailFragment.hideAdCard(advId: String) {
    AdvStatisticHelper.clearAdsAtPosition(advId)
}

internal suspend fun ProductPartDetailFragment.reportAdvStatistic(advId: String) {
    AdvStatisticHelper.hideAdsAtPosition(advId)
}
