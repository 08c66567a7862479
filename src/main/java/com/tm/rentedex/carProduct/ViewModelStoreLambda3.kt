package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Returns the view-model store of the lazily resolved owner.
class ViewModelStoreLambda3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Reading value forces the lazy owner, so it must be producible by the first call.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
