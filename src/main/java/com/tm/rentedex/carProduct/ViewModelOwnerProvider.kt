package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner

/** Returns the owner produced by [ownerProducer] as a [ViewModelStoreOwner]. */
class ViewModelOwnerProvider(
    private val ownerProducer: Function0<Any?>,
) : Function0<ViewModelStoreOwner> {
    /**
     * The producer runs on every call and its result is cast, so an owner that is not a ViewModelStoreOwner
     * throws ClassCastException.
     */
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
