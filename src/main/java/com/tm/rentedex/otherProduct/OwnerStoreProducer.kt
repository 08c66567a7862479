/*
 * Wraps an owner lambda as a function-type class; each invoke calls the lambda anew, with no
 * caching.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
