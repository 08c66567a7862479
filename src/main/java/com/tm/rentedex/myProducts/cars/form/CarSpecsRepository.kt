package com.tm.rentedex.myProducts.cars.form

/** The name the form's deferred helpers use for [CarTrimsRepository]: the trims (specs) of a car model and year. */
typealias CarSpecsRepository = CarTrimsRepository
