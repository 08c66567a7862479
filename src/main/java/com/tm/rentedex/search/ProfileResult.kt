/*
 * Wraps one GroupedCard as a SearchListItem with a compact debug string.
 */
package com.tm.rentedex.search

internal data class ProfileResult(
    val card: GroupedCard,
) : SearchListItem() {
    override fun toString(): String = "Profile(card=$card)"
}
