/*
 * A search row holding a label and nullable SearchCategory, and toString leaves the category out.
 */
package com.tm.rentedex.search

data class OwnItem(val label: String, val category: SearchCategory?) : SearchRowItem() {
    override fun toString(): String = "Own(label=$label)"
}
