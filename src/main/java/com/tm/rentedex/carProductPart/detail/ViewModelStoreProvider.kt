/*
 * Reads the store of the owner held by the Lazy, resolving it if needed; a non-owner value throws.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<*>) : () -> ViewModelStore {
    override fun invoke() = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
