package com.tm.rentedex.carProductPart

import com.tm.rentedex.ad.AdvStatisticHelper

/**
 * Private CarProductPartFragment extension passing adId to AdvStatisticHelper.clearAdsAtPosition.
 */
private suspend fun CarProductPartFragment.retryRegisterAdId(adId: String) {
    AdvStatisticHelper.clearAdsAtPosition(adId)
}
