package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [FormItemCallback]: the extra photos' drag handle. */
typealias FormPhotoClickListener = FormItemCallback
