/*
 * Supplies CreationExtras for a view model. It uses the lazily resolved owner's default creation
 * extras when the owner has a default factory, and CreationExtras.Empty otherwise.
 */
package com.tm.rentedex.user

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

private class ViewModelExtrasLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        (null as (() -> CreationExtras)?)?.let { producer ->
            producer()?.let { extras ->
                return extras
            }
        }
        // The owner is resolved here, on the first request, rather than when the lambda is built.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
