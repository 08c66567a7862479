/*
 * Returns the ViewModelStore of the lazily held owner when invoked; the owner is resolved at the
 * first call, not at construction.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerStoreProducer2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return ownerDelegate.value.viewModelStore
    }
}
