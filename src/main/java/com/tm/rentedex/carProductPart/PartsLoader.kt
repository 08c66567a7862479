/*
 * Clears the adapter's header, highlight and profile data, then fills the headers from statistics
 * loaded under PARTS. Both lastSectionIndex and lastKey are set to the last position, or to 0 when
 * none load.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.ad.AdvStatisticHelper

private suspend fun CarProductPartFragment.loadPartPositions() {
    val statisticsSnapshot = AdvStatisticHelper.loadStatistics("PARTS")
    adapter.headerPositions.clear()
    adapter.highlightedPositions.clear()
    adapter.profiles.clear()
    adapter.headerPositions.addAll(statisticsSnapshot)
    val lastSectionIndex = statisticsSnapshot.lastOrNull() ?: 0
    adapter.lastSectionIndex = lastSectionIndex
    adapter.lastKey = lastSectionIndex
    adapter.notifyDataSetChanged()
}
