/*
 * Tests whether an entry lies past the adapter's last section index.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.BusinessProfileListAd

class FilterPredicate(
    private val adapter: CarProductPartsAdapter,
    private val kind: Int
) : (Any?) -> Boolean {
    /**
     * Kinds 0 and 1 expect an Int position, other kinds a BusinessProfileListAd; the wrong type
     * throws on the cast.
     */
    override fun invoke(o: Any?): Boolean = when (kind) {
        0 -> (o as Int) > adapter.lastSectionIndex
        1 -> (o as Int) > adapter.lastSectionIndex
        else -> (o as BusinessProfileListAd).position > adapter.lastSectionIndex
    }
}
