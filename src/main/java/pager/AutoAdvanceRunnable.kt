/*
 * Polls a story fragment's player on the fragment's handler and writes the player's position and
 * duration into the fragment on every pass.
 */
package pager

import com.tm.rentedex.myProducts.common.MyCarStoryFragment

/**
 * Runs while a story video plays: records its position and length, and moves the story pager to
 * the next page once the video has ended; until then it checks again every [CHECK_MS].
 */
class AutoAdvanceRunnable(private val kind: Int, private val fragment: MyCarStoryFragment) : Runnable {

    override fun run() {
        // Without a player or a view the runnable stops and does not post itself again.
        val player = fragment.player ?: return
        if (fragment.view == null) return
        fragment.playbackPositionMs = player.currentPosition
        // A negative duration becomes 0, and a duration of 0 never counts as ended, so the check
        // below stays false.
        fragment.playbackDurationMs = player.duration.coerceAtLeast(0L)
        if (fragment.playbackDurationMs > 0L && fragment.playbackPositionMs >= fragment.playbackDurationMs) {
            // Clearing the fragment's reference records that no check is queued any more.
            fragment.autoAdvanceRunnable = null
            val pager = fragment.binding.myStoryPager
            val next = pager.currentItem + 1
            // On the last page the pager doesn't move, but polling still stops.
            if (next < (pager.adapter?.itemCount ?: 0)) pager.setCurrentItem(next, true)
            return
        }
        fragment.handler.postDelayed(this, CHECK_MS)
    }

    private companion object {
        const val CHECK_MS = 250L
    }
}
