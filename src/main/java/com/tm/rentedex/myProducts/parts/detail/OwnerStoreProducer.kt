/*
 * Returns the ViewModelStore of the owner held in the Lazy, initialising that owner on the first
 * invoke if needed.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : ()-> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
