/*
 * Returns the view model store of the lazily resolved owner.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetterLambda(
    private val ownerDelegate: Lazy<*>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The cast throws if the resolved value is not a ViewModelStoreOwner.
        return ((ownerDelegate.value) as ViewModelStoreOwner).viewModelStore
    }
}
