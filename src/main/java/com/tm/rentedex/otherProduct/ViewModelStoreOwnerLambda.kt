/*
 * Calls the producer and casts its result to ViewModelStoreOwner, and the cast throws for any
 * other type.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(
    private val ownerProducer: ProviderFunction
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
