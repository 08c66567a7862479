package com.tm.rentedex.carProduct

/**
 * Only clears the ad statistics kept for this id; nothing is fetched here.
 */
internal suspend fun CarProductFragment.loadAdvertisement(advId: String) {
    advStatisticHelper.clearAdsAtPosition(advId)
}
