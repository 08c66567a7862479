/*
 * Replaces the adapter's header positions with statistics loaded under PARTFILTERS, then redraws
 * the whole list.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun CarProductPartFragment2.loadPartFilterPositions() {
    val warningPositions = AdvStatisticHelper.loadStatistics("PARTFILTERS")
    adapter.headerPositions.clear()
    adapter.headerPositions.addAll(warningPositions)
    adapter.notifyDataSetChanged()
}
