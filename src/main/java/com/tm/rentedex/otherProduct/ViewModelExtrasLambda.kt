/*
 * Produces CreationExtras for building a ViewModel, taking them from a lazily resolved store owner
 * when that owner supplies defaults.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// lambda supplies default creation extras
class ViewModelExtrasLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val result = extrasProducer.invoke()
            if (result != null) return result
        }
        // Reading ownerDelegate.value resolves the lazy owner only when extras are first
        // requested, and an owner lacking default-factory support yields CreationExtras.Empty
        // rather than an error.
        val provider = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return provider?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
