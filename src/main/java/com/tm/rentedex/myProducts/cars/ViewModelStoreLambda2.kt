/*
 * Returns the ViewModelStore of the owner, resolving the Lazy owner on the first call so the store
 * is read only when requested.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<androidx.lifecycle.ViewModelStore>(0), Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
