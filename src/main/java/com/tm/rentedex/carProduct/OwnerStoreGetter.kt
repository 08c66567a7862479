package com.tm.rentedex.carProduct

import androidx.lifecycle.l0_2

/** Reads [l0_2.f] from the lazily resolved owner. */
class OwnerStoreGetter(
    private val ownerDelegate: Lazy<Any?>,
) : Function0<Any?> {
    /**
     * The Lazy resolves the owner only once, but f() is called on every invoke. An owner that is
     * not an l0_2 throws ClassCastException.
     */
    override operator fun invoke(): Any? = (ownerDelegate.value as l0_2).f()
}
