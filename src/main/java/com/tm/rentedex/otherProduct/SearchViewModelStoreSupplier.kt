/*
 * Supplies the ViewModelStore of a lazily produced owner; the first read of value resolves the
 * owner and later calls reuse it.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SearchViewModelStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
