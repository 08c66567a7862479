package com.tm.rentedex.myProducts.cars

/** The name the My cars page uses for its lists, each a [CarListFragment]. */
typealias MyCarListScreenFragment = CarListFragment
