/*
 * Wraps a ScreenListener so it can stand in as a function producing the ViewModelStoreOwner,
 * delegating each call to it.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.ViewModelStoreOwner
import callbacks.ScreenListener

internal class StoreOwnerProducer2(private val ownerProducer: ScreenListener<ViewModelStoreOwner>) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }

}
