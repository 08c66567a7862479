package com.tm.rentedex.carProductPart

import com.tm.rentedex.ad.AdvStatisticHelper

/**
 * Forwards the ad id to AdvStatisticHelper.hideAdsAtPosition for CarProductPartFragment2.
 */
suspend fun CarProductPartFragment2.unregisterAdId(adId: String) {
    AdvStatisticHelper.hideAdsAtPosition(adId)
}
