/*
 * Wraps a fragment as a no-argument function that always returns that same instance.
 */
package com.tm.rentedex.myProducts.parts.detail

class OwnerProducer(private val fragment: PartDetailFragment) : ()-> PartDetailFragment {
    override fun invoke(): PartDetailFragment {
        return fragment
    }
}
