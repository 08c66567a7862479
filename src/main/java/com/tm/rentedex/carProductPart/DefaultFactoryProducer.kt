/*
 * Chooses the view model factory, preferring the lazily resolved owner's default factory over the
 * fragment's own.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProducer(
    private val fragment: CarPartsFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Owners that do not implement HasDefaultViewModelProviderFactory fall back to
     * fragment.defaultViewModelProviderFactory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
