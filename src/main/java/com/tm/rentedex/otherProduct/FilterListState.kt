/*
 * Mirrors the list view model's filter states into the fragment's adapter.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.ad.AdvStatisticHelper

/**
 * The filter list of the other-products tab: each state of the list's view model puts its filter
 * cards into the adapter. The ad rows between them come from [loadFilterPositions].
 */
suspend fun OtherProductListFragment.listState(@Suppress("UNUSED_PARAMETER") ads: AdvStatisticHelper.Companion) {
    listViewModel.filterStateFlow.collect { state ->
        adapter.items.clear()
        // Only filter items are kept; any other entry of a state is dropped.
        adapter.items.addAll(state.items.filterIsInstance<OtherProductFilterItem>())
        adapter.notifyDataSetChanged()
    }
}
