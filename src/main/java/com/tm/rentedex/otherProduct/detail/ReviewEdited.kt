package com.tm.rentedex.otherProduct.detail

/** A review was edited. */
object ReviewEdited : ReviewActionMessage()
