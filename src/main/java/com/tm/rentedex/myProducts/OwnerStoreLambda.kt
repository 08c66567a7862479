package com.tm.rentedex.myProducts

import androidx.lifecycle.ViewModelStoreOwner

/** Returns the view-model store of the lazily resolved owner. */
class OwnerStoreLambda(private val ownerDelegate: Lazy<Any>) : () -> Any {
    /**
     * Reading value resolves the lazy owner on the first call.
     */
    override fun invoke(): Any =
        (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
