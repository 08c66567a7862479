/*
 * Wraps a ViewModelStoreOwner producer as a function object that calls it on every invoke.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
