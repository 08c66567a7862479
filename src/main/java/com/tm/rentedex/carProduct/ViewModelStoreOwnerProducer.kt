/*
 * Casts the fragment from the owner producer to ViewModelStoreOwner, which Fragment implements, so
 * it can back the store lookups.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: FragmentOwnerProducer
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
