package com.tm.rentedex.myProducts.common.form

/** The server answered with its network-error code. */
object FormNetworkErrorResult : FormEvent()
