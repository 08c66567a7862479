/*
 * Supplies the CreationExtras used to create a ViewModel for a lazily resolved store owner.
 * Reading ownerDelegate.value initializes that Lazy, so invoke must run only once the owner can be
 * produced. An owner that does not implement HasDefaultViewModelProviderFactory yields
 * CreationExtras.Empty.
 */
package com.tm.rentedex.myProducts.parts

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class DefaultExtrasLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        return when {
            extrasProducer != null -> extrasProducer.invoke()
            // The owner's own default extras are returned when it provides a default factory, and
            // Empty is the fallback in every other case.
            ownerDelegate.value.let { it as? HasDefaultViewModelProviderFactory } != null -> ownerDelegate.value.let {  it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            else -> CreationExtras.Empty
        }
    }
}
