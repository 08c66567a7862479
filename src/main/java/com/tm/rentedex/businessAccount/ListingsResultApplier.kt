/*
 * Applies one loaded page of listings to BusinessAccountDetailFragment. It appends to or replaces
 * the rows of listingsAdapter and copies them into the featured dialog once its list has laid out.
 * It then resets the loading, paging and footer state. The hasMorePages flag decides whether the
 * chips row is filled from the response's facelets. The result is dropped when a newer request has
 * replaced loadJob or the view is gone.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.dashboard.featuredProduct.FeaturedListUpdater
import kotlinx.coroutines.Job

class ListingsResultApplier(
    val fragment: BusinessAccountDetailFragment,
    val request: Job?,
    val append: Boolean,
    val response: ProductsPage,
    val pageIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Ignore results of a superseded request or after the view is gone.
        if (fragment.loadJob !== request || fragment.binding == null) {
            return
        }
        if (append) {
            val adapter: ProductListAdapter = fragment.listingsAdapter
            // oldSize is read before the insertion so the featured rows are numbered from where
            // this page starts. With 20 rows and 10 new items, positions 20 to 29 are inserted and
            // toFeaturedRows starts at 20.
            val oldSize: Int = adapter.items.size
            val items = response.items
            if (items.isNotEmpty()) {
                val size: Int = adapter.items.size
                val list = adapter.items
                list.addAll(items)
                adapter.notifyItemRangeInserted(size, items.size)
            }
            val featuredFragment = fragment.featuredFragment
            // Inside this lambda, fragment names the featured dialog, so its own binding and
            // recyclerView are used, not the detail fragment's.
            featuredFragment?.let { fragment ->
                val list = ListingRows.toFeaturedRows(oldSize, items)

                val b = fragment.binding
                b?.let {
                    JsonAndRecyclerHelper.runAfterLayout(it.recyclerView, FeaturedListUpdater(fragment, list, 1))
                }
            }
        } else {
            val adapter: ProductListAdapter = fragment.listingsAdapter
            val list = adapter.items
            list.clear()
            list.addAll(response.items)
            adapter.notifyDataSetChanged()
            val featuredFragment = fragment.featuredFragment
            featuredFragment?.let { fragment ->
                val list = ListingRows.toFeaturedRows(0, response.items)

                val b = fragment.binding
                b?.let {
                    JsonAndRecyclerHelper.runAfterLayout(it.recyclerView, FeaturedListUpdater(fragment, list, 0))
                }
            }
            // A full reload passes totalCount to the host activity only while pendingTag is null,
            // and only if the host is a BusinessProfileDetailActivity.
            if (fragment.pendingTag == null) {
                val activity = fragment.activity
                (activity as? BusinessProfileDetailActivity)?.updateListingsCount(
                    response.totalCount
                )
            }
        }
        val featuredFragment2 = fragment.featuredFragment
        featuredFragment2?.updateLoadState(
            isLoading = false,
            error = null
        )
        fragment.isLoaded = response.hasMore
        fragment.pageCursor = null
        fragment.loadMoreAdapter.clearState()
        // hasMorePages acts as a latch that is set once. The first response with facelets submits
        // them with pendingTag and shows the marker row. A first page (pageIndex 0) without
        // facelets submits an empty list and hides the row, and later pages leave the chips alone.
        // The !! relies on the binding check at the top.
        if (!fragment.hasMorePages && response.facelets.isNotEmpty()) {
            fragment.hasMorePages = true
            val chipsAdapter = fragment.chipsAdapter
            val t = fragment.pendingTag
            val list2 = response.facelets
            chipsAdapter.submit(t, list2)
            val markerView: RecyclerView = fragment.binding!!.markerView
            markerView.visibility = View.VISIBLE
        } else if (!fragment.hasMorePages && response.facelets.isEmpty() && pageIndex == 0) {
            fragment.hasMorePages = true
            fragment.chipsAdapter.submit(null, emptyList())
            val markerView2: RecyclerView = fragment.binding!!.markerView
            markerView2.visibility = View.GONE
        }
        fragment.updateEmptyState(false)
        fragment.isLoadingListings = false
        if (!append) {
            fragment.binding?.overlayView?.visibility = View.GONE
        }
    }
}
