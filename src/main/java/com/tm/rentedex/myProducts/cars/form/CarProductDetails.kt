package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [CarProductEditDraft]: a listing loaded for editing. */
typealias CarProductDetails = CarProductEditDraft
