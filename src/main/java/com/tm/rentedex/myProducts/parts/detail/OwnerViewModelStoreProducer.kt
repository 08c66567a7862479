package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner itself; its store is read later through the lazy owner.
class OwnerViewModelStoreProducer(private val ownerProducer: OwnerProducer) : ()-> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Returns the same fragment instance that ownerProducer holds.
        return ownerProducer()
    }
}
