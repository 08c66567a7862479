/*
 * Resolves the lazy owner on each call and returns its ViewModelStore, typed as Any.
 */
package com.tm.rentedex.myProducts.other

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any = ownerDelegate.value.viewModelStore
}
