package com.tm.rentedex.myProducts

import com.tm.rentedex.otherProduct.OtherProductItem2

/** A goods row of the older page class MyOtherPage: the same row as OtherPage holds. */
typealias MyOtherEntity = OtherProductItem2
