/*
 * Names which part a trim-view touch moves; None means nothing.
 */
package com.tm.rentedex.story.edit

/** What a touch on the song's trim view moves: nothing, the playhead, or the start or end handle. */
enum class DragTarget {
    None,
    Playhead,
    Start,
    End,
}
