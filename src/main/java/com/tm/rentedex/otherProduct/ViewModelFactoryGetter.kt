/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner: that owner's default factory
 * when it implements HasDefaultViewModelProviderFactory and yields one, otherwise the outer
 * fragment's defaultViewModelProviderFactory.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryGetter(
    private val outer: OtherProductListFragment,
    val ownerDelegate: Lazy<*>
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		val owner = ownerDelegate.value as ViewModelStoreOwner
		val hasDefaultVmProviderFactory = owner as? HasDefaultViewModelProviderFactory
		if ( hasDefaultVmProviderFactory != null ) {
			val factory = hasDefaultVmProviderFactory.defaultViewModelProviderFactory
			if (factory != null) { return factory }
		}
		return outer.defaultViewModelProviderFactory
	}
}
