/*
 * Yields the CreationExtras for creating a ViewModel for the lazy owner: the producer field's
 * result if set, else the owner's default extras, else CreationExtras.Empty.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasSupplier(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return (extrasProducer?.invoke() ?: ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty))
    }
}
