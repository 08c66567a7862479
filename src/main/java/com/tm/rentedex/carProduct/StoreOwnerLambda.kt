/*
 * Produces the store owner from ownerProducer; a result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner
import callbacks.ScreenListener
import kotlin.jvm.internal.Lambda

class StoreOwnerLambda(private val ownerProducer: ScreenListener<*>) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
