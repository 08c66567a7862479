/*
 * Adapts a FactoryFunction to a ViewModelStoreOwner function by casting its result; a result that
 * is not an owner throws.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(
    val ownerProducer: FactoryFunction
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
