package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [UploadListener]: the car form's photo and video upload progress. */
typealias FormUploadListener = UploadListener
