/*
 * Returns the fragment from FragmentProducerLambda, which makes the category fragment itself the
 * ViewModelStoreOwner.
 */
package com.tm.rentedex.businessAccount

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProducerLambda(private val ownerProducer: FragmentProducerLambda) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = this.ownerProducer.invoke()

}
