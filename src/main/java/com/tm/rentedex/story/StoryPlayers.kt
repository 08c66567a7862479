/*
 * Pauses every active story adapter's player while holding the shared adapter collection's lock.
 */
package com.tm.rentedex.story

import com.tm.rentedex.story.StoryAdapter

/** The players of the story pages. */
object StoryPlayers {

    /** Pauses the video of every story page, so that at most the one shown next plays. */
    @JvmStatic
    fun pauseAll() {
        // Locking the collection keeps adapters from being added or removed during the loop.
        synchronized(StoryAdapter.activeAdapters) {
            StoryAdapter.activeAdapters.forEach { it.player?.pause() }
        }
    }
}
