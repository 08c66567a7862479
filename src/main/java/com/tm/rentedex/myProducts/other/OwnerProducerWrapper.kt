package com.tm.rentedex.myProducts.other

import androidx.lifecycle.l0_2

/**
 * Exposes the owner lambda as a function object and calls it on every invoke.
 */
internal class OwnerProducerWrapper(
    private val ownerProducer: () -> l0_2
) : () -> l0_2 {
    override fun invoke(): l0_2 = ownerProducer()
}
