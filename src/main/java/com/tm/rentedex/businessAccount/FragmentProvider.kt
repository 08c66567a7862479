/*
 * Wraps a business account fragment as a no-argument function that returns the same fragment on
 * every call.
 */
package com.tm.rentedex.businessAccount

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(
    fragment: BusinessAccountFragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    private val fragment: Fragment = fragment

    override fun invoke(): Fragment {
        return fragment
    }
}
