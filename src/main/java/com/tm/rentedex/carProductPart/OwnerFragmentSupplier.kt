/*
 * Hands back the same CarProductPartStaggeredFragment on every call; StoreOwnerSupplier uses it as
 * the store owner.
 */
package com.tm.rentedex.carProductPart

import androidx.fragment.app.Fragment

class OwnerFragmentSupplier(private val fragment: CarProductPartStaggeredFragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
