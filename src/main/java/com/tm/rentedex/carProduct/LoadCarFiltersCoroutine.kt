/*
 * Replaces the adapter's section headers with the delegate's CARFILTERS positions, then refreshes
 * the whole list.
 */
package com.tm.rentedex.carProduct

suspend fun loadCarFilters(fragment: CarProductFragment) {
    val positions = fragment.plainDelegate.value.getPositions("CARFILTERS")
    with(fragment.adapter) {
        sectionHeaders.clear()
        sectionHeaders.addAll(positions)
        notifyDataSetChanged()
    }
}
