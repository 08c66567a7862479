/*
 * Maps a contact row's place in its group to one of four background drawables, so callers choose
 * corners from position alone.
 */
package com.tm.rentedex.businessAccount

import com.tm.rentedex.R

/** Where a contact row sits in its group, which picks the row's rounded corners. */
enum class RowPosition {
    FIRST,
    MIDDLE,
    LAST,
    SINGLE;

    /** The row background: rounded at the top for the first row, at the bottom for the last. */
    fun backgroundRes(): Int = when (this) {
        FIRST -> R.drawable.bg_business_row_first
        MIDDLE -> R.drawable.bg_business_row_middle
        LAST -> R.drawable.bg_business_row_last
        // For a group of one row.
        SINGLE -> R.drawable.bg_business_row_single
    }
}
