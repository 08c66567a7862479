/*
 * Returns the wrapped CarProductFragment on every call, so other producers can use it as their
 * owner source.
 */
package com.tm.rentedex.carProduct

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: CarProductFragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
