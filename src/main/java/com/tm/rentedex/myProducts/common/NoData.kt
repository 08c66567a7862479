package com.tm.rentedex.myProducts.common

/** A story request got no usable answer. */
object NoData : ProductSummary()
