/*
 * Returns the ViewModelStore of the lazily produced owner, creating that owner on first call.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(
    private val ownerProducer: kotlin.Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer.value.viewModelStore
}
