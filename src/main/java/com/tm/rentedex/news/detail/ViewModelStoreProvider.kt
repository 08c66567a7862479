/*
 * Provides a no-argument function that returns the ViewModelStore of a lazily resolved owner.
 */
package com.tm.rentedex.news.detail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Returns the lazily resolved owner's ViewModelStore.
 */
class ViewModelStoreProvider(private val ownerLazy: Lazy<*>) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // The first call resolves the lazy owner, and later calls reuse the same owner.
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
