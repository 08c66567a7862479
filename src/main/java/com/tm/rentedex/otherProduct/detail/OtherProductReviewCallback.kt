package com.tm.rentedex.otherProduct.detail

/** The owner of a review list (MultiTypeAdapter's review rows): the review callbacks. */
typealias OtherProductReviewCallback = ReviewActionListener
