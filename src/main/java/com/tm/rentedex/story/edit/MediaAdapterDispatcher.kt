/*
 * Single-method callback, so a Kotlin lambda can receive tapped rows.
 */
package com.tm.rentedex.story.edit

/** Hands a tapped row of the song picker's list to the picker. */
fun interface MediaAdapterDispatcher {
    fun onItemClick(item: Any?)
}
