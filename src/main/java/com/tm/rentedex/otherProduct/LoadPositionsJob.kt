/*
 * Reloads the adapter's header positions from the PRODUCTS statistics, after clearing its badge
 * and profile lists, then redraws the whole list.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.ad.AdvStatisticHelper

class LoadPositionsJob(
    private val outer: OtherProductFragment3
) {
    suspend fun load() {
        val res = AdvStatisticHelper.loadStatistics("PRODUCTS")
        val adapter = outer.adapter
        val positions = adapter.headerPositions
        positions.clear()
        adapter.newBadgePositions.clear()
        adapter.profileItems.clear()
        positions.addAll(res)
        // The first loaded position sets both divider and last position, e.g. [4, 9] gives 4; with
        // no positions both become 0.
        val dividerPosition = res.firstOrNull() ?: 0
        adapter.dividerPosition = dividerPosition
        adapter.lastPosition = dividerPosition
        adapter.notifyDataSetChanged()
    }

}
