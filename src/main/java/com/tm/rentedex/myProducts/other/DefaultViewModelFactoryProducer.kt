package com.tm.rentedex.myProducts.other

import androidx.fragment.app.E_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.j_2
import androidx.lifecycle.l0_2

internal class DefaultViewModelFactoryProducer(
    private val fragment: E_2,
    private val ownerDelegate: Lazy<l0_2>
) : () -> j0_2 {
    /**
     * Prefers the owner's factory. Falls back to the fragment's when the owner is not j_2 or
     * returns null.
     */
    override fun invoke(): j0_2 {
        val owner = ownerDelegate.value
        if (owner is j_2) {
            owner.d()?.let { return it }
        }
        return fragment.d()
    }
}
