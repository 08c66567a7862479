/*
 * Asks the fragment for the next listings page when the user scrolls down near the end of the
 * grid.
 */
package com.tm.rentedex.businessAccount

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListingsScrollListener(
    private val fragment: BusinessAccountDetailFragment,
    private val layoutManager: GridLayoutManager,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolling up, or scrolling only sideways, never loads more.
        if (dy <= 0) return
        if (fragment.loadMoreAdapter.loading) return
        val last = layoutManager.findLastVisibleItemPosition()
        // With 20 items, loading starts once item 16 or a later one is visible. The loading check
        // above prevents a second request.
        if (last >= fragment.listingsAdapter.items.size - 4) {
            fragment.loadNextPage()
        }
    }
}
