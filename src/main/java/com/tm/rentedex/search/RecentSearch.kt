/*
 * Wraps one past query text as a SearchItem that SearchAdapter lists as a recent-search row.
 */
package com.tm.rentedex.search

internal data class RecentSearch(val text: String) : SearchItem {
    override fun toString(): String = "Recent(text=$text)"
}
