/*
 * Reads the owner from the lazy delegate, initialising it on first use, and returns its
 * ViewModelStore. The value must be a ViewModelStoreOwner.
 */
package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<*>
) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
