package com.tm.rentedex.myProducts.common.form

/** The form request could not reach the server. */
object FormServerError : FormEvent()
