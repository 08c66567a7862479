/*
 * Replaces the adapter's header positions with those loaded under the filter statistics key, then
 * redraws the whole list.
 */
package com.tm.rentedex.otherProduct

internal suspend fun OtherProductListFragment.loadFilterPositions() {
    val loaded = factory.loadStatistics("PRODUCTFILTERS")
    val positions = loaded
    adapter.headerPositions.clear()
    adapter.headerPositions.addAll(positions)
    adapter.notifyDataSetChanged()
}
