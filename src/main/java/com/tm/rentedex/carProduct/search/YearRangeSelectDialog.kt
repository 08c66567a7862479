package com.tm.rentedex.carProduct.search

/** The year picker under the name its year taps use. */
typealias YearRangeSelectDialog = YearPickerDialogFragment
