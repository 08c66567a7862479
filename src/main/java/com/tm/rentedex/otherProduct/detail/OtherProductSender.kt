package com.tm.rentedex.otherProduct.detail

/** The business profile that sells a product: the detail screens' [OtherProductDetailSender]. */
typealias OtherProductSender = OtherProductDetailSender
