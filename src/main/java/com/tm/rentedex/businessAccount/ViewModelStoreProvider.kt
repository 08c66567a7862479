/*
 * Returns the ViewModel store of the owner held in a Lazy, so the owner is resolved only when
 * first requested.
 */
package com.tm.rentedex.businessAccount

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<*>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
