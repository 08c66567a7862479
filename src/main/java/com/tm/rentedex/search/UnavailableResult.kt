/*
 * A singleton header item that marks an unavailable grouped search.
 */
package com.tm.rentedex.search

/** The grouped search answered that it is unavailable (HTTP 503). */
object UnavailableResult : SearchHeaderItem() {
    override fun toString(): String = "Unavailable"
}
