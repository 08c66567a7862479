/*
 * Returns the lazily held owner's default CreationExtras when it implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty; the owner is resolved only
 * inside invoke, not at construction.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class OwnerCreationExtrasProducer(
private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : ()-> CreationExtras{
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (ownerDelegate.value
            .let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
            ?: CreationExtras.Empty)
    }
}
