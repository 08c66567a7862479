package com.tm.rentedex.myProducts.cars.detail

/** The name the listing actions use for [CarChangeRepository]: it sends a listing action and reads its answer. */
typealias ProductResponseParser = CarChangeRepository
