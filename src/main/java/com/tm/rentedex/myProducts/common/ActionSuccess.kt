package com.tm.rentedex.myProducts.common

/** The listing was cancelled (sold or withdrawn) as asked. */
object ActionSuccess : ProductEvent()
