/*
 * Resolves the owner lazily on its first call and returns that owner's ViewModelStore, so view
 * models live as long as that store.
 */
package com.tm.rentedex.businessAccount

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {

        val owner: ViewModelStoreOwner = this.ownerDelegate.value
        return owner.viewModelStore

    }

}
