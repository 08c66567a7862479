/*
 * Supplies a ViewModel store owner by calling the fragment provider on each call and casting the
 * result, since a Fragment is itself such an owner.
 */
package com.tm.rentedex.businessAccount

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(
    ownerProducer: FragmentProvider
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    private val ownerProducer: Function0<*> = ownerProducer

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
