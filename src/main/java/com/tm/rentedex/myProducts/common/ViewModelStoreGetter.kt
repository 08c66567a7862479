package com.tm.rentedex.myProducts.common

import Q4.s_2
import androidx.lifecycle.l0_2

class ViewModelStoreGetter(private val ownerDelegate: s_2<l0_2>) : Function0<Any> {
    /**
     * Resolves the owner through the delegate on every call, then returns its f().
     */
    override fun invoke(): Any = ownerDelegate.getValue().f()
}
