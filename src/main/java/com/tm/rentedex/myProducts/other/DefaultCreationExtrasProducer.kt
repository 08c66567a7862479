package com.tm.rentedex.myProducts.other

import androidx.lifecycle.j_2
import androidx.lifecycle.l0_2
import i0.a_2
import i0.c_2

internal class DefaultCreationExtrasProducer(
    private val ownerDelegate: Lazy<l0_2>
) : () -> c_2 {
    private var extrasProducer: (() -> c_2)? = null

    /**
     * Order is the explicit producer first, then the owner's own extras, then a_2.b.
     */
    override fun invoke(): c_2 {
        val extrasProducer = extrasProducer
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        return if (owner is j_2) owner.e() else a_2.b
    }
}
