package com.tm.rentedex.carProduct.color

import com.tm.rentedex.otherProduct.detail.OtherProductReview

/** A review's shown date, as the review rows read it: the date text the server formatted. */
val OtherProductReview.date: String? get() = reviewDateFormat
