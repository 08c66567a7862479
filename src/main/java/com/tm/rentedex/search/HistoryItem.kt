/*
 * Wraps a SearchHistoryEntry as a search row whose toString shows only that entry.
 */
package com.tm.rentedex.search

data class HistoryItem(val entry: SearchHistoryEntry) : SearchRowItem() {
    override fun toString(): String = "History(entry=$entry)"
}
