/*
 * Adapts a ViewModelOwnerProvider to a plain function type by forwarding each invoke call to it.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(
    val ownerProducer: ViewModelOwnerProvider
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
