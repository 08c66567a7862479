package com.tm.rentedex.myProducts.cars

/** The name the list's helpers and holders use for [CarListFragment], one page of my cars. */
typealias CarsFragment = CarListFragment
