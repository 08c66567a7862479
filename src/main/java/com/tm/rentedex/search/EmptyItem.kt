/*
 * A single shared row marker whose string form is a fixed name.
 */
package com.tm.rentedex.search

/** The header row above the recent searches of the suggestion screen (with its clear action). */
object EmptyItem : SearchRowItem() {
    override fun toString(): String = "Empty"
}
