package com.tm.rentedex.myProducts.common

/** The name the listing-option handlers use for [MyProductOptionItem]: one paid or free option of a listing. */
typealias ProductOptionItem = MyProductOptionItem
