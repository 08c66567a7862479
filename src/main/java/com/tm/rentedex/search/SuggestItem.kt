/*
 * Wraps one SuggestItem2 from a suggestion response as a SearchItem row.
 */
package com.tm.rentedex.search

internal data class SuggestItem(val item: SuggestItem2) : SearchItem {
    override fun toString(): String = "Suggest(item=$item)"
}
