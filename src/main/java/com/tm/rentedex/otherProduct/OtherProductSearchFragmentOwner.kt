/*
 * Returns the wrapped search fragment unchanged, as an untyped producer used for owner lookup.
 */
package com.tm.rentedex.otherProduct

class OtherProductSearchFragmentOwner(private val fragment:OtherProductFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment
    }
}
