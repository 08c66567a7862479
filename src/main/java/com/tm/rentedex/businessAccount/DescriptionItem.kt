/*
 * A list row that carries a business description's text.
 */
package com.tm.rentedex.businessAccount

data class DescriptionItem(val text: String) : Subscriber2() {
    override fun toString(): String = "Description(text=$text)"
}
