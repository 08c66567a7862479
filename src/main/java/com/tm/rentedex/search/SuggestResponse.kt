/*
 * A suggestion list with an optional id; EMPTY has no id and no items.
 */
package com.tm.rentedex.search

data class SuggestResponse(
    val suggestId: String?,
    val items: List<SuggestItem2>,
) {
    companion object {
        val EMPTY = SuggestResponse(null, items = emptyList())
    }
}
