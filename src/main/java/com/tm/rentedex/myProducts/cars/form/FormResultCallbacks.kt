package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [CarProductFormResultListener]: the car form's activity results, picker results and insets. */
typealias FormResultCallbacks = CarProductFormResultListener
