/*
 * Wraps a fragment as a no-argument producer that returns it unchanged.
 */
package com.tm.rentedex.carProduct

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: CarProductFragment3
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
