/*
 * Wraps a ViewModelStoreOwner producer lambda in a named function type that forwards each call
 * unchanged.
 */
package com.tm.rentedex.myProducts.other

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerWrapper(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
