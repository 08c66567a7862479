/*
 * Returns the ViewModelStore of the lazily resolved owner. The first invoke initializes the Lazy,
 * and later calls reuse that owner.
 */
package com.tm.rentedex.myProducts.parts

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
