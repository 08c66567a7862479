package com.tm.rentedex.myProducts.cars

/** The list of my archived cars: a [CarListFragment] given the status "ARCHIVE". */
typealias MyCarsArchiveFragment = CarProductsAltHolder
