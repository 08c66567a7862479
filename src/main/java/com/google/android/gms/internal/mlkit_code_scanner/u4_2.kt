package com.google.android.gms.internal.mlkit_code_scanner

import com.tm.rentedex.story.StoryAdapter

/** The players of the story pages. */
object u4_2 {

    /** Pauses the video of every story page, so that at most the one shown next plays. */
    @JvmStatic
    fun b() {
        synchronized(StoryAdapter.activeAdapters) {
            StoryAdapter.activeAdapters.forEach { it.player?.pause() }
        }
    }
}
