package com.tm.rentedex.otherProduct.detail

/** The answer to a review was sent. */
object ReviewReplySent : ReviewActionMessage()
