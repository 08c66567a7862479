package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner

/** Reads [ViewModelStoreOwner.viewModelStore] from the lazily resolved owner. */
class OwnerStoreGetter(
    private val ownerDelegate: Lazy<Any?>,
) : Function0<Any?> {
    /**
     * The Lazy resolves the owner only once, but f() is called on every invoke. An owner that is
     * not a ViewModelStoreOwner throws ClassCastException.
     */
    override operator fun invoke(): Any? = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
