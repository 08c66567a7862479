/*
 * Supplies the ViewModel factory on demand; it resolves the owner delegate only when invoked and
 * prefers that owner's own default factory.
 */
package com.tm.rentedex.businessAccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * [Function0] used as the default factory provider for [by viewModels] delegate
 */
class ViewModelDefaultFactoryLambda(
    fragment: BusinessProfileFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * Used only for the fallback factory.
     */
    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val hasDefaults = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        // Owners that do not implement HasDefaultViewModelProviderFactory fall back to the
        // fragment's default factory.
        return hasDefaults ?: fragment.defaultViewModelProviderFactory
    }
}
