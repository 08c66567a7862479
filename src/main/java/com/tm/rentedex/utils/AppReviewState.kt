/*
 * Kept in a static field, so it is shared across the process and lost when the process ends.
 */
package com.tm.rentedex.utils

/** Whether a listing's detail page was opened since the app started (for the in-app review prompt). */
object AppReviewState {
    @JvmField
    var detailOpened: Boolean = false
}
