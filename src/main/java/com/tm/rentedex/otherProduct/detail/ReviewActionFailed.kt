package com.tm.rentedex.otherProduct.detail

/** A failed review action with its message: the same [Error] as [ErrorResult]. */
typealias ReviewActionFailed = Error
