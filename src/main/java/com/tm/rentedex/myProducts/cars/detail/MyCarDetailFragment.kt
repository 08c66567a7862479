package com.tm.rentedex.myProducts.cars.detail

/** The name the shared list decorations and image dispatch use for [CarDetailFragment], the detail tab of my car. */
typealias MyCarDetailFragment = CarDetailFragment
