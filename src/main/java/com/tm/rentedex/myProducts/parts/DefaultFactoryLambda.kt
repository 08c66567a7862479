/*
 * Chooses the ViewModelProvider.Factory for a ViewModel. It uses the lazily resolved owner's
 * default factory when that owner has one, and otherwise the fragment's own default factory.
 */
package com.tm.rentedex.myProducts.parts

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class DefaultFactoryLambda(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val owner1 = if (owner is HasDefaultViewModelProviderFactory) owner else null
        var factory: ViewModelProvider.Factory? = owner1?.defaultViewModelProviderFactory
        // This fallback covers owners without HasDefaultViewModelProviderFactory, so the returned
        // factory is never null.
        if (factory == null) {
            factory = thisViewModels.defaultViewModelProviderFactory
        }
        return factory
    }
}
