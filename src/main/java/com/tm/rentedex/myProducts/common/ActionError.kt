package com.tm.rentedex.myProducts.common

/** Cancelling the listing failed for want of a connection. */
object ActionError : ProductEvent()
