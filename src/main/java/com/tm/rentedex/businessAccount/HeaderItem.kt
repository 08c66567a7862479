/*
 * A section header row, where isFirst marks the first header.
 */
package com.tm.rentedex.businessAccount

data class HeaderItem(
    val title: String,
    val isFirst: Boolean,
) : Subscriber2() {
    override fun toString(): String = "Header(title=$title, isFirst=$isFirst)"
}
