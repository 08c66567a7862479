package com.tm.rentedex.myProducts.common

import androidx.lifecycle.ViewModelStoreOwner


class ViewModelStoreOwnerProducer(private val ownerProducer: FragmentOwnerProducer):Function0<ViewModelStoreOwner> {
    /**
     * Throws ClassCastException if the producer returns something that is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
