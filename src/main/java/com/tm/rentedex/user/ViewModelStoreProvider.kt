/*
 * Returns the owner's ViewModelStore and reads the lazy owner on each call, so the owner is
 * resolved on first use.
 */
package com.tm.rentedex.user

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
