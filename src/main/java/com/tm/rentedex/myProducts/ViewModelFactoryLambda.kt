/*
 * Picks the view-model factory for a lazily resolved owner: the owner's own default factory when
 * it offers one, otherwise the fragment's default factory.
 */
package com.tm.rentedex.myProducts

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/** Returns the owner's default view-model factory, falling back to the fragment's. */
class ViewModelFactoryLambda(
    private val fragment: MyProductsFragment,
    private val ownerDelegate: Lazy<Any>,
) : () -> Any {
    override fun invoke(): Any {
        // Reading the delegate resolves the owner on first use; the cast throws if the value is
        // not a ViewModelStoreOwner.
        val pinnedOwnerStore = ownerDelegate.value as ViewModelStoreOwner
        return (pinnedOwnerStore as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
