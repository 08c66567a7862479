/*
 * Calls the fragment provider and casts its result to ViewModelStoreOwner; the cast throws when
 * the value is not one.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LifecycleOwnerProvider(private val ownerProducer: FragmentOwnerProvider) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
