package com.tm.rentedex.otherProduct.detail

/** No review message to show: set after a review action succeeds. */
object NoneState : ReviewActionMessage()
