/*
 * Search list row carrying a section, printed as Header(section=...).
 */
package com.tm.rentedex.search

data class HeaderItem(val section: SearchSection) : SearchListItem() {
    override fun toString(): String = "Header(section=$section)"
}
