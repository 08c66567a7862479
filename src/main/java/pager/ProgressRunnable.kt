/*
 * Loops one segment of a story holder's music by polling the player on the holder's main handler.
 */
package pager

import com.tm.rentedex.story.StoryViewHolder2

/**
 * Keeps a story's music inside the part chosen for it (kind 17, the only kind the app posts):
 * when the player passes the part's end, it goes back to its start; it checks again every 200 ms
 * while the holder keeps it queued.
 */
class ProgressRunnable(private val kind: Int, private val holder: StoryViewHolder2) : Runnable {

    override fun run() {
        val player = holder.player ?: return
        if (player.currentPosition >= holder.playbackDuration) player.seekTo(holder.playbackPosition)
        // The runnable posts itself again only while the holder still refers to this instance, so
        // replacing or clearing progressRunnable ends the loop.
        if (holder.progressRunnable === this) holder.mainHandler.postDelayed(this, 200L)
    }
}
