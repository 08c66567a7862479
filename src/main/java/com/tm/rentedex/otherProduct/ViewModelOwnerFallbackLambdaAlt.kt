/*
 * Returns the factory for creating view models: the lazily resolved owner's default factory if it
 * offers one, else the fragment's default.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFallbackLambdaAlt(
    private val fragment: OtherProductFragment3,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment.
        return ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }
}
