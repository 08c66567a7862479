package com.tm.rentedex.carProduct

import androidx.lifecycle.l0_2

/** Returns the owner produced by [ownerProducer] as an [l0_2]. */
class ViewModelOwnerProvider(
    private val ownerProducer: Function0<Any?>,
) : Function0<l0_2> {
    /**
     * The producer runs on every call and its result is cast, so an owner that is not an l0_2
     * throws ClassCastException.
     */
    override operator fun invoke(): l0_2 = ownerProducer.invoke() as l0_2
}
