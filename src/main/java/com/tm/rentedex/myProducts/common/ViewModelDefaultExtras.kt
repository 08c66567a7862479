package com.tm.rentedex.myProducts.common

import Q4.s_2
import androidx.lifecycle.j_2
import androidx.lifecycle.l0_2
import i0.a_2
import i0.c_2

class ViewModelDefaultExtras(private val ownerDelegate: s_2<l0_2>):Function0<Any>  {
    override fun invoke(): Any {
        (null as? Function0<c_2>)?.invoke()?.let { return it }
        // Owners that are not j_2, or whose e() is null, fall back to a_2.b.
        val owner = ownerDelegate.getValue()
        val ownerExtras = (owner as? j_2)?.e()
        return ownerExtras ?: a_2.b
    }
}
