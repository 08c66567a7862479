package com.tm.rentedex.myProducts

import androidx.lifecycle.ViewModelStoreOwner

/** Resolves the view-model store owner from its producer. */
class OwnerProducerLambda(ownerProducer: ViewModelOwnerLambda) : () -> ViewModelStoreOwner {
    /**
     * Typed as returning Any, so invoke() casts back; the producer always returns the fragment.
     */
    private val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
