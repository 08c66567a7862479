/*
 * Supplies the CreationExtras used when a ViewModel is created. An explicit producer's non-null
 * result wins; otherwise the lazily resolved owner's default extras are used, or an empty set when
 * the owner has no default factory. The owner is resolved only in that fallback, so the lazy owner
 * stays untouched whenever the producer answers.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasFunction(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>? = null
) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val invoke = extrasProducer.invoke()
            if (invoke != null) {
                return invoke
            }
        }

        val owner = ownerDelegate.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
