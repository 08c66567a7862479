/*
 * A zero-argument function that hands back the held fragment as an untyped value.
 */
package com.tm.rentedex.carProductPart

import kotlin.jvm.internal.Lambda

class FragmentOwnerProvider(private val fragment: CarProductPartFragment2) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
