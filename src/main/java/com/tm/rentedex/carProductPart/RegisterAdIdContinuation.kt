package com.tm.rentedex.carProductPart

import com.tm.rentedex.ad.AdvStatisticHelper

/**
 * Forwards the ad id to AdvStatisticHelper.clearAdsAtPosition for CarProductPartFragment2.
 */
suspend fun CarProductPartFragment2.registerAdId(adId: String) {
    AdvStatisticHelper.clearAdsAtPosition(adId)
}
