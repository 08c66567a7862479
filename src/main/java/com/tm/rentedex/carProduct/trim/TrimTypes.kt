package com.tm.rentedex.carProduct.trim

/** A trim row as the shared row click handler names it. */
typealias TrimItem = CarModelTrimItem

/** The trim list source as the car form names it. */
typealias TrimRepository = CarTrimRepository
