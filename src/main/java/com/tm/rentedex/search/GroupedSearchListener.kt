/*
 * Holds the activity and restarts its search when called as a plain function.
 */
package com.tm.rentedex.search

/** The grouped-results screen behind its list: invoking it runs the search again. */
class GroupedSearchListener(val fragment: GroupedSearchActivity) : () -> Unit {
    override fun invoke() = fragment.startSearch()
}
