/*
 * Returns the detail fragment itself whenever this Fragment-returning function is called.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(
    private val owner: OtherProductDetailFragment,
) : () -> Fragment {
    override fun invoke(): Fragment = owner
}
