/*
 * Serves as a function value that a ViewModel lookup can call to obtain creation extras from a
 * store owner it resolves lazily.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the owner's default creation extras, or empty extras when the owner has none
class ViewModelExtrasProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val result = extrasProducer.invoke()
            if (result != null) return result
        }
        // The safe cast sends any owner that does not implement HasDefaultViewModelProviderFactory
        // to CreationExtras.Empty, and the Lazy resolves the owner just once, on first access.
        val provider = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return provider?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
