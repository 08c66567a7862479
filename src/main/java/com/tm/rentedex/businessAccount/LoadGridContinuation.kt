/*
 * Loads the items for the fragment's profileId through its view model and fills the grid adapter,
 * or shows an error status. The progress bar is hidden either way.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import java.util.concurrent.CancellationException

internal suspend fun BusinessFollowersFragment.loadGrid() {
    try {
        val items = lazyViewModel.value.load(profileId)
        // The fragment's view may be destroyed while load suspends; in that case nothing is
        // touched.
        if (binding == null) return

        // The adapter's contents are replaced wholesale and the whole grid is redrawn.
        gridAdapter.items.clear()
        gridAdapter.items.addAll(items)
        gridAdapter.notifyDataSetChanged()

        binding!!.recyclerView.visibility = View.VISIBLE
        binding!!.stateHolder.root.visibility = View.GONE
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (binding != null) {
            // A fixed fallback error is shown when the exception maps to no list error.
            showStatus(ErrorViewUtils.toListLoadError(e, requireContext()) ?: ListLoadError(14, null, null, false))
        }
    } finally {
        binding?.progressBar?.visibility = View.GONE
    }
}
