/*
 * Reacts to each scroll of a news list by toggling the fragment's button and by asking its view
 * model for more near the end.
 */
package com.tm.rentedex.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The scrolling of a news list: its scroll-up button shows while the list is scrolled down, and
 * the next page loads once one of the last four rows shows.
 */
class NewsScrollListener(private val fragment: NewsListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val fab = fragment.binding?.fab ?: return
        if (recyclerView.canScrollVertically(-1)) fab.show() else fab.hide()
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = manager.itemCount
        // Example: with 20 rows, showing row 16 or later while scrolling down calls loadMore.
        if (dy > 0 && count > 0 && manager.findLastVisibleItemPosition() >= count - 4) fragment.viewModel.loadMore()
    }
}
