/*
 * Supplies CreationExtras for a ViewModel lookup, using the owner's default extras when it offers
 * a default factory and CreationExtras.Empty otherwise.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer?.invoke()
        if (extrasProducer != null) {
            return extrasProducer
        }
        // Reading owner.value here resolves the lazy owner only when extras are first requested.
        val store = owner.value
        return (store as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
