package com.tm.rentedex.carProductPart

/**
 * Same hide call as unregisterAdId, here on CarProductPartFragment.
 */
private suspend fun CarProductPartFragment.retryUnregisterAdId(adId: String) {
    advStatisticHelper.hideAdsAtPosition(adId)
}
