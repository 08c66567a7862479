package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [CarProductEditRepository]: the repository that loads a listing for editing. */
typealias CarProductFormRepository = CarProductEditRepository
