/*
 * Supplies CreationExtras for ViewModel creation, preferring the producer field, then the lazily
 * resolved owner's default extras, and finally CreationExtras.Empty when the owner provides no
 * defaults.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DelegateExtrasSupplier(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return (extrasProducer?.invoke() ?: ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty))
    }

}
