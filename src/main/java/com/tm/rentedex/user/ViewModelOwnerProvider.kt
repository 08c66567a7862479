/*
 * Returns the fragment from the FragmentProvider as a ViewModelStoreOwner, which every Fragment
 * implements.
 */
package com.tm.rentedex.user

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
