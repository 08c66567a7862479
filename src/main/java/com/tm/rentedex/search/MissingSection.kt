/*
 * Wraps one SearchSection as a SearchListItem with a compact debug string.
 */
package com.tm.rentedex.search

internal data class MissingSection(val section: SearchSection) : SearchListItem() {
    override fun toString(): String = "Missing(section=$section)"
}
