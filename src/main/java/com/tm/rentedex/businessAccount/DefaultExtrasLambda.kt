/*
 * Produces the CreationExtras for a view model lookup whose owner is resolved lazily. It checks
 * the producer field first, then the owner's default extras, and falls back to
 * CreationExtras.Empty.
 */
package com.tm.rentedex.businessAccount

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultExtrasLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0),
    () -> CreationExtras {

    /**
     * This field is always null, so invoke always takes the owner branch.
     */
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {

        val producer = this.extrasProducer
        val extras = if (producer != null) producer.invoke() else null
        if (extras != null) {
            return extras
        } else {
            // Reading the lazy value resolves the owner only now, on the first request for extras.
            val owner: ViewModelStoreOwner = this.ownerDelegate.value
            // A Fragment implements HasDefaultViewModelProviderFactory, so it returns its own
            // default extras; other owners get Empty.
            val factoryOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            if (factoryOwner != null) {
                return factoryOwner.defaultViewModelCreationExtras
            } else {
                return CreationExtras.Empty

            }

        }

    }

}
