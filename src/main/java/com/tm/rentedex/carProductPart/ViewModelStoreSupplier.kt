/*
 * Returns the lazily resolved owner's ViewModelStore, where ViewModels created for that owner are
 * kept.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }

}
