/*
 * Hands the ad id to AdvStatisticHelper.clearAdsAtPosition, suspending until it returns.
 */
package com.tm.rentedex.news

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun NewsListFragment.registerAdId(advId: String) {
    AdvStatisticHelper.clearAdsAtPosition(advId)
}
