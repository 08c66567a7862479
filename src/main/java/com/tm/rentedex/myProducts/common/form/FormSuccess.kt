package com.tm.rentedex.myProducts.common.form

/** The server saved the listing. */
object FormSuccess : FormEvent()
