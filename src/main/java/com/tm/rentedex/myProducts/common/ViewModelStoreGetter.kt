/*
 * Returns the ViewModelStore of the owner, resolving the Lazy on first call.
 */
package com.tm.rentedex.myProducts.common

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<Any> {
    override fun invoke(): Any = ownerDelegate.value.viewModelStore

}
