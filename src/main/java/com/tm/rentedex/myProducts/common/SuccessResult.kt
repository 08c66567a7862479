package com.tm.rentedex.myProducts.common

/** The server accepted a listing action. */
object SuccessResult : ProductAction()
