/*
 * Forwards each request to the wrapped ActivityOwnerProducer, so it returns that producer's
 * fragment.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: ActivityOwnerProducer) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
