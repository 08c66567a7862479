package com.tm.rentedex.myProducts

/** The older name of [ProductStatus2]; both name the same listing status. */
typealias ProductStatus = ProductStatus2
