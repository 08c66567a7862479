/*
 * Supplies the CreationExtras used when a ViewModel is created. On each call it resolves the lazy
 * owner and returns that owner's default creation extras, or CreationExtras.Empty when the owner
 * provides no default factory.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OwnerDefaultExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), () -> Any? {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): Any? {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // The owner is resolved only here, so constructing this producer does not force the Lazy.
        val factoryOwner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
