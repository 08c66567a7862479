package com.tm.rentedex.carProduct.search

/** The transmission picker under the name its row taps use. */
typealias TransmissionSelectDialog = TransmissionFilterDialog
