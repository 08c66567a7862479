package com.tm.rentedex.user

/**
 * Marker type with no members of its own.
 */
sealed interface UserStateMarker {
    /** The scan report was rate limited. */
    data object Pending : UserStateMarker

    /** The token is not in the scanned state, or there was no readable answer. */
    data object NoChange : UserStateMarker
}
