/*
 * Wraps a producer of any object as a typed ViewModelStoreOwner supplier.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Casts the produced owner to a ViewModelStoreOwner.
class ViewModelStoreOwnerLambda(
    private val ownerProducer: Function0<Any>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    /**
     * Invokes the producer each time and throws ClassCastException if the result is not a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
