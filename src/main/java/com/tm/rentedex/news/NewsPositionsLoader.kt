/*
 * Loads the statistics saved under "NEWSLIST" into the adapter's visible ids and expanded
 * positions, then redraws the whole list.
 */
package com.tm.rentedex.news

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun NewsListFragment.loadNewsPositions() {
    val saved = AdvStatisticHelper.loadStatistics("NEWSLIST")
    adapter.visibleIds = saved
    adapter.expandedPositions.clear()
    adapter.expandedPositions.addAll(adapter.visibleIds)
    adapter.notifyDataSetChanged()
}
