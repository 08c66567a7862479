/*
 * Applies a listings load that ended without a page to BusinessAccountDetailFragment, as a
 * function that takes no arguments. The error and the current row count decide the outcome: clear
 * the load-more footer, show the error in the footer and featured dialog, show a toast, or empty
 * the list. Every path past the guard then clears isLoadingListings and, for a full reload, hides
 * the overlay.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import android.widget.Toast
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import kotlinx.coroutines.Job
import app.ui.ErrorViewUtils
import app.ui.ListLoadError

class ListingsErrorApplier(
    val fragment: BusinessAccountDetailFragment,
    val request: Job?,
    val error: ListLoadError?,
    val append: Boolean
) : () -> Unit {
    /**
     * The request is compared by reference, so a callback holding an older Job does nothing once
     * loadJob has moved on.
     */
    override fun invoke() {
        // Ignore results of a superseded request or after the view is gone.
        if (fragment.loadJob !== request || fragment.binding == null) {
            return
        }
        if (error == null) {
            fragment.loadMoreAdapter.clearState()
            val featuredFragment: FeaturedProductDialogFragment? = fragment.featuredFragment
            if (featuredFragment != null) {
                featuredFragment.updateLoadState(
                    isLoading = false,
                    error = null
                )
            }
        } else {
            // A failed page with rows already shown keeps those rows and puts the error in the
            // footer. For example, with 20 rows loaded the list stays and the footer shows the
            // error.
            if (append && fragment.listingsAdapter.items.size > 0) {
                fragment.loadMoreAdapter.setState(
                    active = true,
                    loading = false,
                    error = error
                )
                val featuredFragment2: FeaturedProductDialogFragment? =
                    fragment.featuredFragment
                if (featuredFragment2 != null) {
                    featuredFragment2.updateLoadState(
                        isLoading = false,
                        error = error
                    )
                }
            } else if (append || fragment.listingsAdapter.items.size != 0) {
                // This branch covers an append that fails with an empty list, and a full reload
                // that fails while rows are shown. Any existing rows stay, and only a toast
                // reports the error.
                fragment.loadMoreAdapter.clearState()
                fragment.featuredFragment?.updateLoadState(
                    isLoading = false,
                    error = null
                )
                Toast.makeText(
                    fragment.requireContext(),
                    ErrorViewUtils.getTitle(error, fragment.requireContext()),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // A full reload that fails with nothing shown stores the error in pageCursor and
                // leaves an empty list.
                fragment.loadMoreAdapter.clearState()
                fragment.pageCursor = error
                val adapter: ProductListAdapter = fragment.listingsAdapter
                val list = adapter.items
                list.clear()
                adapter.notifyDataSetChanged()
                fragment.updateEmptyState(false)
            }
        }
        fragment.isLoadingListings = false
        if (!append) {
            fragment.binding?.overlayView?.visibility = View.GONE
        }
    }
}
