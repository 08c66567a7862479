/*
 * Turns the list fragment owner into a ViewModelStoreOwner by casting whatever it returns, so a
 * result that is not an owner throws ClassCastException.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.ViewModelStoreOwner

class ListViewModelStoreProvider(private val ownerProducer: OtherProductListFragmentOwner) : Function0<ViewModelStoreOwner>{
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
