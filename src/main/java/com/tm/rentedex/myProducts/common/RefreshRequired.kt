package com.tm.rentedex.myProducts.common

/** A story was saved; the list of stories must be loaded again. */
object RefreshRequired : ProductSummary()
