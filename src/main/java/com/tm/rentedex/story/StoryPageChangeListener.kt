package com.tm.rentedex.story

import androidx.viewpager2.widget.ViewPager2

class StoryPageChangeListener(
    val kind: Int,
    val target: Any
) : ViewPager2.OnPageChangeCallback() {

    /**
     * kind 0 requires a StoryViewHolder2 target; a mismatch throws ClassCastException. (The reviews
     * screen's pages have their own callback.)
     */
    override fun onPageSelected(i: Int) {
        when (kind) {
            0 -> {
                val holder = target as StoryViewHolder2
                holder.currentPosition = i
                holder.updateDots(i)
                holder.pagerAdapter.playItemAt(i)
            }
        }
    }
}
