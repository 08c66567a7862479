package com.tm.rentedex.news

private suspend fun NewsListFragment.loadNewsPositions() {
    val saved = lazyStore.value.loadStatistics("NEWSLIST")
    adapter.visibleIds = saved
    // expandedPositions is rebuilt to match visibleIds exactly, dropping stale entries.
    adapter.expandedPositions.clear()
    adapter.expandedPositions.addAll(adapter.visibleIds)
    adapter.notifyDataSetChanged()
}
