/*
 * One shared header marker whose string form is a fixed name.
 */
package com.tm.rentedex.search

/** The grouped search failed (no answer, or one that could not be read). */
object ResultDefaults : SearchHeaderItem() {
    override fun toString(): String = "Empty"
}
