/*
 * Supplier that returns the AccountStatusFragment it was built with on every call.
 */
package com.tm.rentedex.user

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: AccountStatusFragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
