/*
 * Produces the ViewModelProvider.Factory for a lazily obtained ViewModelStoreOwner: the owner's
 * own default factory when it implements HasDefaultViewModelProviderFactory, otherwise the default
 * factory of the given CarProductFragment3. The owner is resolved on first invoke.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryLambda3(
    private val fragment: CarProductFragment3,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val defaultViewModelProviderFactory = owner.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
