/*
 * Supplies the same list fragment as a Fragment on every invocation.
 */
package com.tm.rentedex.otherProduct

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(private val owner: OtherProductListFragment) : () -> Fragment {
    override fun invoke(): Fragment = owner
}
