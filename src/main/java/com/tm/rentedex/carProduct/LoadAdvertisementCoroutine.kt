/*
 * Hands advId to AdvStatisticHelper.clearAdsAtPosition; nothing else happens here.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.ad.AdvStatisticHelper

internal suspend fun CarProductFragment.loadAdvertisement(advId: String) {
    AdvStatisticHelper.clearAdsAtPosition(advId)
}
