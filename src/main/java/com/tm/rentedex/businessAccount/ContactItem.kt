/*
 * A list row that pairs a contact with its corner RowPosition.
 */
package com.tm.rentedex.businessAccount

data class ContactItem(
    val item: BusinessProfileContactItem,
    val corner: RowPosition,
) : Subscriber2() {
    override fun toString(): String = "Contact(item=$item, corner=$corner)"
}
