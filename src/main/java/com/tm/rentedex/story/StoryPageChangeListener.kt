package com.tm.rentedex.story

import G0.PageChangeCallback
import com.tm.rentedex.review.ReviewsActivity

class StoryPageChangeListener(
    val kind: Int,
    val target: Any
) : PageChangeCallback() {

    /**
     * kind 0 requires a StoryViewHolder2 target and any other kind a ReviewsActivity; a mismatch
     * throws ClassCastException.
     */
    override fun onPageSelected(i: Int) {
        when (kind) {
            0 -> {
                val holder = target as StoryViewHolder2
                holder.currentPosition = i
                holder.updateDots(i)
                holder.pagerAdapter.w(i)
            }
            else -> {
                val activity = target as ReviewsActivity
                // Page 1 is outgoing and every other index incoming; source is set before the
                // chips get it.
                activity.source = if (i == 1) "outgoing" else "incoming"
                val state = activity.viewModel.value
                val uiState = state.stateFlow.value
                activity.chipAdapter.submit(uiState.chips, activity.source)
                activity.binding.recyclerList.m0(i)
            }
        }
    }
}
