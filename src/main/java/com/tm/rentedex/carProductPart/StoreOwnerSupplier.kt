/*
 * Calls OwnerFragmentSupplier and returns its Fragment, which serves as the ViewModelStoreOwner.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(private val ownerProducer: OwnerFragmentSupplier) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }

}
