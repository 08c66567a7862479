/*
 * Returns the view model store of the lazily held owner, resolving that owner on the first call.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
