/*
 * Supplies CreationExtras on demand: a set extrasProducer wins, otherwise the owner's default
 * extras when it offers them, otherwise CreationExtras.Empty.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducerLambda(
    private val ownerProducer: kotlin.Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * Reading ownerProducer.value here creates the lazy owner on first call.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
