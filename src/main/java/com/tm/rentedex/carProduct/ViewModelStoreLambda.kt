/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is created on the first
 * call.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
