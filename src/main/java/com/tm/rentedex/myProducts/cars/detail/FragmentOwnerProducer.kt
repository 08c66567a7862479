/*
 * A function object that returns the wrapped fragment on every call, so view models obtained
 * through it are scoped to that fragment.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the payments tab itself as the owner of its view model. */
class FragmentOwnerProducer(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
