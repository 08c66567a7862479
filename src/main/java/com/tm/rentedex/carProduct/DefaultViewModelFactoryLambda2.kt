/*
 * A zero-argument function object that returns a ViewModelProvider.Factory and resolves the owner
 * only when it is invoked.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Prefers the owner's default view-model factory and falls back to the fragment's own.
class DefaultViewModelFactoryLambda2(
    private val fragment: CarProductListFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Reading ownerDelegate.value forces the lazy owner. If the owner has no default factory, the
     * fragment's factory is returned.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
