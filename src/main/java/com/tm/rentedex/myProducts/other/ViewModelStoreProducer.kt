package com.tm.rentedex.myProducts.other

import androidx.lifecycle.l0_2

internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<l0_2>
) : () -> Any {
    /**
     * The lazy owner is resolved only when the store is first requested.
     */
    override fun invoke(): Any = ownerDelegate.value.f()
}
