package com.tm.rentedex.myProducts.common

/** A story request failed for want of a connection. */
object NetworkFailure : ProductSummary()
