/*
 * Turns a list's empty state into a filter-reset button only while filters are active.
 */
package com.tm.rentedex.utils

import android.view.View
import com.tm.rentedex.databinding.ListStateBinding

/** The empty state of a filtered list. */
object EmptyStateHelper {

    /**
     * With [hasFilters], a tap on the empty state of [state] runs [resetFilters] (the list shows
     * nothing because of the filters); without filters the empty state takes no taps.
     */
    @JvmStatic
    fun bindFilterReset(state: ListStateBinding, hasFilters: Boolean, resetFilters: () -> Any?) {
        state.emptyLayout.setOnClickListener(if (hasFilters) View.OnClickListener { resetFilters() } else null)
        // setOnClickListener(null) leaves the view clickable, so clickability is set explicitly;
        // without it, a filter-less empty state would still consume taps.
        state.emptyLayout.isClickable = hasFilters
    }
}
