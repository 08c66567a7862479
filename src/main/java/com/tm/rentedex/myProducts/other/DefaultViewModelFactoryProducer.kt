package com.tm.rentedex.myProducts.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Prefers the owner's factory. Falls back to the fragment's when the owner is not a
     * HasDefaultViewModelProviderFactory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory.let { return it }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
