package com.tm.rentedex.myProducts.common

/** The server refused to cancel the listing, or its answer could not be read. */
object ActionCancelled : ProductEvent()
