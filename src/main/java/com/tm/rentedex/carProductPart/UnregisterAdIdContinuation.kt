package com.tm.rentedex.carProductPart

/**
 * Same hide call as retryUnregisterAdId, here on CarProductPartFragment2.
 */
suspend fun CarProductPartFragment2.unregisterAdId(adId: String) {
    advStatisticHelper.hideAdsAtPosition(adId)
}
