/*
 * A list row that pairs a contact item with its corner position for a map entry.
 */
package com.tm.rentedex.businessAccount

data class MapItem(
    val item: BusinessProfileContactItem,
    val corner: RowPosition,
) : Subscriber2() {
    override fun toString(): String = "Map(item=$item, corner=$corner)"
}
