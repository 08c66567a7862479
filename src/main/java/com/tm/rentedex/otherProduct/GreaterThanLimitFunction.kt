/*
 * A predicate that tells whether an item lies past the adapter's divider: for index 0 or 1 the
 * argument is an Int position, and for any other index it is a BusinessProfileListAd.
 */
package com.tm.rentedex.otherProduct

class GreaterThanLimitFunction(private val adapter: OtherProductAdapter,private val index:Int) : (Any?) -> Any?{

    override fun invoke(position: Any?): Any? {
        return when (index) {
            // With dividerPosition 3, position 4 gives true and position 3 gives false, because
            // the divider row itself is not past the limit.
            0 -> (position as Int) > adapter.dividerPosition
            1 -> (position as Int) > adapter.dividerPosition
            else -> {
                val profile = position as BusinessProfileListAd
                profile.position > adapter.dividerPosition
            }
        }
    }
}
