package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [CarProductFormClickListener]: a click on the car form (the form's buttons and rows). */
typealias FormClickListener = CarProductFormClickListener
