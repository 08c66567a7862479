/*
 * Wraps a MyProductsFragment in a no-argument function that returns that fragment each time it is
 * invoked.
 */
package com.tm.rentedex.myProducts.cars

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerProducer(fragment: MyProductsFragment) : Lambda<Any>(0), () -> Any {
    private val fragment: Fragment = fragment

    override fun invoke(): Any = fragment
}
