package com.tm.rentedex.myProducts

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Returns the creation extras of the owner, or empty extras if it has no defaults. */
class ExtrasDefaultsLambda(
    private val ownerDelegate: Lazy<Any>,
) : () -> Any {
    /**
     * Always null, so invoke() always falls through to the owner's default extras.
     */
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): Any {
        extrasProducer?.invoke()?.let { return it }
        // This resolves the lazy owner on the first call; a non-owner value throws
        // ClassCastException.
        val pinnedOwnerStore = ownerDelegate.value as ViewModelStoreOwner
        return (pinnedOwnerStore as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
