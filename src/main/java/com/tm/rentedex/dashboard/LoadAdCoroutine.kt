/*
 * Forwards advId to AdvStatisticHelper.clearAdsAtPosition, with no other work.
 */
package com.tm.rentedex.dashboard

import com.tm.rentedex.ad.AdvStatisticHelper

internal suspend fun DashboardFragment.loadAdCoroutine(advId: String) {
    AdvStatisticHelper.clearAdsAtPosition(advId)
}
