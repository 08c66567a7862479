/*
 * Wraps one text string as a SearchListItem with a compact debug string.
 */
package com.tm.rentedex.search

internal data class NothingFound(val text: String) : SearchListItem() {
    override fun toString(): String = "Nothing(text=$text)"
}
