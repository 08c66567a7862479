package com.tm.rentedex.myProducts.common.form

/** The form request got no usable answer. */
object EmptyResult : FormEvent()
