/*
 * Supplies CreationExtras for a view model lookup by resolving the lazy owner and taking its
 * default creation extras.
 */
package com.tm.rentedex.myProducts.common

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelDefaultExtras(private val ownerDelegate: Lazy<ViewModelStoreOwner>):Function0<Any>  {
    override fun invoke(): Any {
        (null as? Function0<CreationExtras>)?.invoke()?.let { return it }
        // Owners that are not a HasDefaultViewModelProviderFactory fall back to CreationExtras.Empty.
        val owner = ownerDelegate.value
        val ownerExtras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return ownerExtras ?: CreationExtras.Empty

    }
}
