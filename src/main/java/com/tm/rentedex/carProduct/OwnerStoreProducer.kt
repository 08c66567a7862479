/*
 * Adapts a ViewModelOwnerProducer to a plain function type by forwarding each call to it.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerProducer: ViewModelOwnerProducer
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
