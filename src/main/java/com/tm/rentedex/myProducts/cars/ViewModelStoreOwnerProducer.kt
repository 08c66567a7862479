/*
 * Calls the wrapped FragmentOwnerProducer and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException if the cast fails.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProducer(ownerProducer: FragmentOwnerProducer) : Lambda<Any>(0), () -> Any {
    private val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): Any = ownerProducer() as ViewModelStoreOwner
}
