/*
 * Supplies CreationExtras for creating a ViewModel, using the lazily obtained owner's default
 * extras when it implements HasDefaultViewModelProviderFactory.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }

        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        } else {
            // Owners without default extras get the empty set, so the factory receives no extra
            // entries from them.
            return CreationExtras.Empty
        }
    }
}
