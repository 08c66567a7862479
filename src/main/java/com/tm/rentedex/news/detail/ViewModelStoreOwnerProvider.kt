/*
 * Adapts the owner producer into a no-argument function that returns the produced object cast to
 * ViewModelStoreOwner.
 */
package com.tm.rentedex.news.detail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [ViewModelStoreOwner] from the owner producer.
 */
class ViewModelStoreOwnerProvider(ownerProducer: OwnerFragmentProvider) : Lambda<Any>(0), () -> Any {
    private val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): Any {
        // Calls the producer on each invocation, and the cast throws if the result is not a
        // ViewModelStoreOwner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
