/*
 * Names pager positions, page-load directions and loader modes in one enum, and loaderDirection
 * folds them onto the three loader modes.
 */
package com.tm.rentedex.story

/**
 * Where the story pager asks for more stories. The pager's scroll reaches [AT_END] or
 * [AT_START] (or shows no loading row, [HIDDEN]); a page load goes [FORWARD] (after the stories
 * shown), [BACKWARD] (before them) or nowhere ([NONE]); a loader reads a group [CONTINUOUS]ly
 * from the story last viewed, or [EXPANDED] (after its cursor) or [COLLAPSED] (before it).
 */
enum class FooterState {
    HIDDEN,
    AT_END,
    AT_START,
    NONE,
    FORWARD,
    BACKWARD,
    CONTINUOUS,
    EXPANDED,
    COLLAPSED;

    /** The direction a loader reads in for this one: after the cursor, before it, or from the start. */
    fun loaderDirection(): FooterState = when (this) {
        // AT_END and FORWARD map to EXPANDED, AT_START and BACKWARD map to COLLAPSED, and HIDDEN
        // and NONE map to CONTINUOUS.
        AT_END, FORWARD, EXPANDED -> EXPANDED
        AT_START, BACKWARD, COLLAPSED -> COLLAPSED
        else -> CONTINUOUS
    }
}
