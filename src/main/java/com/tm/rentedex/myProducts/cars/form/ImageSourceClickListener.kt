package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [CameraPermissionDialogListener]: the car form's camera-or-gallery choices. */
typealias ImageSourceClickListener = CameraPermissionDialogListener
