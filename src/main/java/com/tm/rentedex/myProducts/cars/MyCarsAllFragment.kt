package com.tm.rentedex.myProducts.cars

/** The list of my active cars: a [CarListFragment] with no status argument. */
typealias MyCarsAllFragment = CarProductsDefaultHolder
