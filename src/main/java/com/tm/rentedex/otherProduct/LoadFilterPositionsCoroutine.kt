package com.tm.rentedex.otherProduct

import com.tm.rentedex.ad.AdvStatisticHelper

suspend fun OtherProductListFragment.loadFilterPositionsCoroutine(factory: AdvStatisticHelper.Companion) {
    val loaded = factory.loadStatistics("PRODUCTFILTERS")
    val positions = loaded
    // Clearing first replaces the header positions instead of merging with them.
    adapter.headerPositions.clear()
    adapter.headerPositions.addAll(positions)
    adapter.notifyDataSetChanged()
}
