package com.tm.rentedex.myProducts.common.form

/** The server answered that the login session has expired. */
object FormSessionExpired : FormEvent()
