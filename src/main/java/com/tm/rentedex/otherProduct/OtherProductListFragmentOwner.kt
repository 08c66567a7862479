/*
 * Returns the wrapped list fragment unchanged, as an untyped producer used for owner lookup.
 */
package com.tm.rentedex.otherProduct

class OtherProductListFragmentOwner(private val fragment:OtherProductFragment2) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment
    }
}
