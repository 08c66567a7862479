package com.tm.rentedex.carProduct.color

/** The car form's and the click dispatcher's names for the colour picker's types. */
typealias ColorRepository = CarColorRepository

typealias ColorItem = CarColorItem
