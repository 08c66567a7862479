/*
 * Wraps an owner producer so that each invoke calls ownerProducer anew, and nothing is cached
 * here.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerLambda(val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
