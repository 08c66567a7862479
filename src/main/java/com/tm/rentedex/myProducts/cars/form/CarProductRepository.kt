package com.tm.rentedex.myProducts.cars.form

/** The name the form's deferred helpers use for [CarProductEditRepository]: it loads a listing for editing. */
typealias CarProductRepository = CarProductEditRepository
