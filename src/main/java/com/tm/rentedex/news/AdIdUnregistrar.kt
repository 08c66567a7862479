/*
 * Hands the ad id to AdvStatisticHelper.hideAdsAtPosition, suspending until it returns.
 */
package com.tm.rentedex.news

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun NewsListFragment.unregisterAdId(advId: String) {
    AdvStatisticHelper.hideAdsAtPosition(advId)
}
