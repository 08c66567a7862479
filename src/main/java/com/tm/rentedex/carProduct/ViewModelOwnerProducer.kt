/*
 * Supplies the given CarProductListFragment itself as the ViewModelStoreOwner on every call.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val fragment: CarProductListFragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment
    }
}
