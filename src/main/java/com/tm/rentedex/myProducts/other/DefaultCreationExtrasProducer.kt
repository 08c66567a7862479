/*
 * Supplies CreationExtras for ViewModel creation as a function value, resolving its lazily
 * provided owner only when extras are first requested, so the owner need not exist at construction
 * time.
 */
package com.tm.rentedex.myProducts.other

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private var extrasProducer: (() -> CreationExtras)? = null

    /**
     * Order is the explicit producer first, then the owner's own extras, then CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        extrasProducer?.invoke()?.let { return it }
        // When the owner lacks default extras, Empty is returned rather than failing.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
