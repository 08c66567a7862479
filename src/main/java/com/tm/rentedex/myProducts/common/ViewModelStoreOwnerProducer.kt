package com.tm.rentedex.myProducts.common

import androidx.lifecycle.ViewModelStoreOwner as l0_2


class ViewModelStoreOwnerProducer(private val ownerProducer: FragmentOwnerProducer):Function0<l0_2> {
    /**
     * Throws ClassCastException if the producer returns something that is not l0_2.
     */
    override fun invoke(): l0_2 =ownerProducer.invoke() as l0_2
}
