/*
 * Casts the fragment from OwnerProvider to ViewModelStoreOwner, so its own store is used.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(private val ownerProducer: OwnerProvider) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
