/*
 * Wraps a function that produces a ViewModelStoreOwner as a zero-argument function, calling it
 * again on each invoke.
 */
package com.tm.rentedex.myProducts.parts

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerProducerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
