package com.tm.rentedex.carProductPart

/**
 * Same clear call as retryRegisterAdId, here on CarProductPartFragment2.
 */
internal suspend fun CarProductPartFragment2.registerAdId(adId: String) {
    advStatisticHelper.clearAdsAtPosition(adId)
}
