/*
 * Predicate that is true when a position lies past the adapter's splitIndex: with splitIndex 5,
 * position 6 passes and 5 fails.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.otherProduct.BusinessProfileListAd

class ThresholdFilter(
    val state: CarProductAdapter,
    val kind: Int,
) : (Any?) -> Boolean {
    /**
     * Kinds 0 and 1 expect an Int; any other kind expects a BusinessProfileListAd and uses its
     * position.
     */
    override fun invoke(value: Any?): Boolean = when (kind) {
        0 -> (value as Int) > state.splitIndex
        1 -> (value as Int) > state.splitIndex
        else -> (value as BusinessProfileListAd).position > state.splitIndex
    }
}
