package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [CarProductTrim]: one trim of a car model with its attributes. */
typealias TrimSelection = CarProductTrim
