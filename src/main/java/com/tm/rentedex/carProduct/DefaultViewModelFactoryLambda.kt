/*
 * Picks the ViewModelProvider.Factory to use, preferring the lazily resolved owner's default
 * factory over the fragment's own.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryLambda(
    private val fragment: CarProductFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner without a default factory maps to null, so the elvis falls back to the
        // fragment's default factory.
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
