package com.tm.rentedex.otherProduct.detail

/** A failed review action with its message: the detail screens' [Error] under the name most callers use. */
typealias ErrorResult = Error
