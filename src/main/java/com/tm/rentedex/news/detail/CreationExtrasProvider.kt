/*
 * Produces the CreationExtras used when a ViewModel is created. It tries an optional producer
 * first, then the lazily resolved owner's default extras, and otherwise returns empty extras.
 */
package com.tm.rentedex.news.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Supplies creation extras, falling back to the owner's defaults or empty extras. */
class CreationExtrasProvider(private val ownerLazy: Lazy<*>) : Lambda<CreationExtras>(0), () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reading the lazy value resolves the owner here, and the cast throws if the owner is not
        // a ViewModelStoreOwner.
        val owner = ownerLazy.value as ViewModelStoreOwner
        // Only owners with a default factory supply default extras, so any other owner gets
        // CreationExtras.Empty.
        return if (owner is HasDefaultViewModelProviderFactory) {
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
