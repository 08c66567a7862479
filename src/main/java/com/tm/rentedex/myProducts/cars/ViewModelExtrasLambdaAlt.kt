/*
 * Computes CreationExtras with the same order of fallbacks, written as an elvis chain: producer
 * result, then the owner's default extras, then CreationExtras.Empty.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambdaAlt(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        val promise = extrasProducer?.invoke()
        return promise ?: run {
            val owner = ownerDelegate.value
            // Owners that do not implement HasDefaultViewModelProviderFactory get empty extras
            // rather than an error.
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }
}
