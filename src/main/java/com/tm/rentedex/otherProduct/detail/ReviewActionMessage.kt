package com.tm.rentedex.otherProduct.detail

/** A message about a review action to show once on a detail screen (e.g. the Error with its text). */
abstract class ReviewActionMessage
