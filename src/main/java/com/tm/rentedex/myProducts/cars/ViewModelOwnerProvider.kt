/*
 * Wraps a CarsTabFunction as a no-argument lambda and casts its result to ViewModelStoreOwner. Any
 * other result throws ClassCastException.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(
    private val ownerProducer: CarsTabFunction
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
