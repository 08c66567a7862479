/*
 * Adapts a FragmentProducer into a producer that returns that fragment as a ViewModelStoreOwner.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer2(
    private val ownerProducer: FragmentProducer
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
