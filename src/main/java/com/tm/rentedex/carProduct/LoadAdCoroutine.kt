/*
 * Passes the advert id to AdvStatisticHelper to hide the ads at that position.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun loadAd(fragment: CarProductFragment, advId: String) {
    AdvStatisticHelper.hideAdsAtPosition(advId)
}
