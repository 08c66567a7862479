/*
 * Forwards advId to AdvStatisticHelper.hideAdsAtPosition, with no other work.
 */
package com.tm.rentedex.dashboard

import com.tm.rentedex.ad.AdvStatisticHelper

internal suspend fun DashboardFragment.loadAdByIdCoroutine(advId: String) {
    AdvStatisticHelper.hideAdsAtPosition(advId)
}
