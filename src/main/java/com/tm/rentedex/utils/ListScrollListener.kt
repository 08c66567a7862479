/*
 * Dispatches RecyclerView scroll events to screen-specific paging and button logic. One listener
 * class serves many screens: the kind number picks the branch and the type the host is cast to.
 * Paging checks combine the scroll direction with nearEnd or the first visible position. Button
 * branches search the host's view tree for its first FloatingActionButton on each call. The
 * listener keeps no state of its own, so whether a repeated load request is ignored is up to each
 * screen.
 */
package com.tm.rentedex.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.businessAccount.BusinessProfilesFragment
import com.tm.rentedex.businessAccount.follows.BusinessFollowsActivity
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.favorite.FavoritesFragment
import com.tm.rentedex.myProducts.cars.CarListFragment
import com.tm.rentedex.myProducts.other.OtherProductsFragment
import com.tm.rentedex.myProducts.parts.MyPartsFragment
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment2
import com.tm.rentedex.news.NewsListFragment
import com.tm.rentedex.story.FooterState
import com.tm.rentedex.story.StoryActivity

/**
 * The lists' scroll listeners, selected by [kind], on the screen [host]. Paged lists ask their
 * screen for the next page once the last rows come into view (1 business profiles, 2 followed
 * businesses, 6 favorites, 7 my cars, 10 my other products, 11 my parts, 12 the parts of a
 * listing, 13 news); the chat (5) asks for older messages at its top, and the stories (18) for
 * the stories before the first or after the last one. Lists with a scroll-up button (1, 6, 13,
 * 15) show it once scrolled away from the top and hide it at the top.
 */
class ListScrollListener(val kind: Int, val host: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is positive while scrolling toward the end and negative toward the start. Each branch
        // fires on every scroll step that passes its test, so a screen gets repeated calls while
        // its last rows stay in view.
        when (kind) {
            1 -> {
                toggleScrollUpButton(recyclerView)
                if (dy > 0 && nearEnd(recyclerView)) (host as BusinessProfilesFragment).viewModel.loadMore()
            }
            2 -> if (dy > 0 && nearEnd(recyclerView)) (host as BusinessFollowsActivity).viewModel.loadMore()
            // Kind 3 behaves like kind 1: it toggles the scroll-up button and tells the car
            // product list that its end is near.
            3 -> { toggleScrollUpButton(recyclerView); if (dy > 0 && nearEnd(recyclerView)) (host as com.tm.rentedex.carProduct.CarProductListFragment).onListEndReached() }
            // While scrolling up with one of the first three rows shown, the chat asks for older
            // messages with the argument 1.
            5 -> if (dy < 0 && firstVisible(recyclerView) <= 2) {
                (host as ChatActivity).fetchMessages(1)
            }
            6 -> {
                toggleScrollUpButton(recyclerView)
                // There is no end check here; the favorites screen decides on each downward step
                // whether to load.
                if (dy > 0) (host as FavoritesFragment).loadMoreIfNeeded()
            }
            7 -> if (dy > 0 && nearEnd(recyclerView)) (host as CarListFragment).loadProducts(continuePaging = true)
            10 -> if (dy > 0 && nearEnd(recyclerView)) (host as OtherProductsFragment).loadProducts(loadMore = true)
            11 -> if (dy > 0 && nearEnd(recyclerView)) {
                val fragment = host as MyPartsFragment
                // The fragment's hasMore flag is checked first, so no request is made while it is
                // false.
                if (fragment.hasMore) fragment.loadProducts(reset = false)
            }
            12 -> if (dy > 0 && nearEnd(recyclerView)) (host as PartDetailFragment2).loadParts(isLoadMore = true)
            13 -> {
                toggleScrollUpButton(recyclerView)
                if (dy > 0 && nearEnd(recyclerView)) (host as NewsListFragment).viewModel.loadMore()
            }
            15 -> toggleScrollUpButton(recyclerView)
            18 -> {
                val activity = host as StoryActivity
                // canScrollVertically(1) being false means the list is at its bottom, and the
                // footer becomes AT_END only while the activity's endReached flag is still false.
                // Scrolling up against the top sets AT_START instead.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !activity.endReached) {
                    activity.updateFooter(FooterState.AT_END)
                } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    activity.updateFooter(FooterState.AT_START)
                }
            }
        }
    }

    /** Whether one of the last four rows is shown. */
    private fun nearEnd(recyclerView: RecyclerView): Boolean {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val count = manager.itemCount
        // Near means within the last four positions: with 20 items, a last visible position of 16
        // or more counts. An empty list or a non-linear layout manager never counts.
        return count > 0 && manager.findLastVisibleItemPosition() >= count - 4
    }

    private fun firstVisible(recyclerView: RecyclerView): Int =
        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

    /** Shows the screen's scroll-up button while the list is scrolled down, hides it at the top. */
    private fun toggleScrollUpButton(recyclerView: RecyclerView) {
        // A fragment without a view, or a host of another type, leaves the button alone.
        val root = when (host) {
            is Fragment -> host.view
            is Activity -> host.window.decorView
            else -> null
        } ?: return
        val button = findButton(root) ?: return
        // canScrollVertically(-1) is true whenever the list is not at its top.
        if (recyclerView.canScrollVertically(-1)) button.show() else button.hide()
    }

    private fun findButton(view: View): FloatingActionButton? {
        if (view is FloatingActionButton) return view
        if (view is ViewGroup) {
            // The search is depth-first and returns the first button found, so a screen with
            // several buttons gets the earliest one in tree order.
            for (i in 0 until view.childCount) findButton(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
