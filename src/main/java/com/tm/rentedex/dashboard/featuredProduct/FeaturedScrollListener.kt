package com.tm.rentedex.dashboard.featuredProduct

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts a deferred load check when the list scrolls down. The fragment's loadingMore flag keeps
 * at most one task queued.
 */
class FeaturedScrollListener(val fragment: FeaturedProductDialogFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward or sideways scrolling never requests more rows.
        if (dy > 0) {

            if (!fragment.loadingMore) {
                fragment.loadingMore = true

                recyclerView.post(
                    FeaturedProductDeferredTask(
                        fragment,
                        2
                    )
                )
            }

        }
    }
}
