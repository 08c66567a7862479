package com.tm.rentedex.otherProduct

private suspend fun OtherProductListFragment.loadFilterPositions() {
    val loaded = factory.value.loadStatistics("PRODUCTFILTERS")
    val positions = loaded as Set<String>
    // Clearing first replaces the header positions instead of merging with them.
    adapter.headerPositions.clear()
    adapter.headerPositions.addAll(positions)
    adapter.notifyDataSetChanged()
}
