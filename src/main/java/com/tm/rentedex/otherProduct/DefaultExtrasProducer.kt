/*
 * Supplies CreationExtras for ViewModel creation: a non-null result from extrasProducer wins, else
 * the owner's default extras if it offers them, else CreationExtras.Empty.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProducer(
    val ownerDelegate: Lazy<*>
) : () -> CreationExtras {
	val extrasProducer: (() -> CreationExtras)? = null

	override fun invoke(): CreationExtras {
		val executor = extrasProducer
		if (executor != null) {
			val c = executor()
			if (c != null) { return c }
		}
		// Reading the Lazy resolves the owner here; a value that is not a ViewModelStoreOwner
		// fails this cast.
		val owner = ownerDelegate.value as ViewModelStoreOwner
		val hasDefaultVmProviderFactory = owner as? HasDefaultViewModelProviderFactory
		if ( hasDefaultVmProviderFactory != null ) {
			return hasDefaultVmProviderFactory.defaultViewModelCreationExtras
		}
		return CreationExtras.Empty
	}
}
