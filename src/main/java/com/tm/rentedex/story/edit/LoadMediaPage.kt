/*
 * Fetches one page of items at an offset and merges it into the picker list. It then shows the
 * empty-state view if nothing is listed, or a toast on failure. Whatever the outcome, it hides the
 * loading indicator and clears loadStarted.
 */
package com.tm.rentedex.story.edit

import android.view.View
import android.widget.Toast
import com.tm.rentedex.R
import kotlinx.coroutines.CancellationException

internal suspend fun StoryAudioPickerFragment.loadMediaPage(offset: Int) {
    try {
        val currentPage = clickDispatcher.value.fetchPage(offset, searchQuery)
        // Stops if the view was destroyed while the fetch ran.
        val currentBinding = binding ?: return
        // Offset zero replaces the whole list. Later offsets append, e.g. 20 items onto 40 inserts
        // positions 40 to 59.
        if (offset == 0) {
            items.clear()
            items.addAll(currentPage)
            adapter.notifyDataSetChanged()
        } else if (currentPage.isNotEmpty()) {
            val start = items.size
            items.addAll(currentPage)
            adapter.notifyItemRangeInserted(start, currentPage.size)
        }
        // A page shorter than 20 items is taken as the last one
        pendingRefresh = currentPage.size < 20
        currentBinding.c.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    } catch (exception: CancellationException) {
        // Rethrown so cancellation propagates instead of being reported as a failure.
        throw exception
    } catch (_: Exception) {
        if (binding == null) return
        if (items.isEmpty()) binding!!.c.visibility = View.VISIBLE
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    } finally {
        // Runs on success, failure and cancellation, so another load can start afterwards.
        binding?.v?.visibility = View.GONE
        loadStarted = false
    }
}
