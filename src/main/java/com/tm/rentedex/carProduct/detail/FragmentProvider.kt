/*
 * Wraps a fragment as a function that returns that same fragment.
 */
package com.tm.rentedex.carProduct.detail

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
