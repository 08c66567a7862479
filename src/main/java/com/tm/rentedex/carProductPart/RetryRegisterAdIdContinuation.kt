package com.tm.rentedex.carProductPart

/**
 * Same clear call as registerAdId, here on CarProductPartFragment.
 */
private suspend fun CarProductPartFragment.retryRegisterAdId(adId: String) {
    advStatisticHelper.clearAdsAtPosition(adId)
}
