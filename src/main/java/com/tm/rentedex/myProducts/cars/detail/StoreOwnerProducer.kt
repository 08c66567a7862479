/*
 * Delegates every call to the wrapped owner producer; no result is cached between calls.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
