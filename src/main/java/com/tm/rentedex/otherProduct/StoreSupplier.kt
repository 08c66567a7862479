/*
 * Returns the ViewModelStore of the lazily resolved owner; each call reads the Lazy, and a value
 * that is not a ViewModelStoreOwner fails the cast.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreSupplier(
    val ownerDelegate: Lazy<*>
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
