/*
 * Wraps an OwnerFragmentProvider as a no-argument function, so each call forwards to it and
 * returns the ViewModelStoreOwner it yields.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducerFunction(
    private val ownerProducer: OwnerFragmentProvider
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
