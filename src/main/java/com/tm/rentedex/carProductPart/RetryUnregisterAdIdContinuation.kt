package com.tm.rentedex.carProductPart

import com.tm.rentedex.ad.AdvStatisticHelper

/**
 * Private CarProductPartFragment extension passing adId to AdvStatisticHelper.hideAdsAtPosition.
 */
private suspend fun CarProductPartFragment.retryUnregisterAdId(adId: String) {
    AdvStatisticHelper.hideAdsAtPosition(adId)
}
