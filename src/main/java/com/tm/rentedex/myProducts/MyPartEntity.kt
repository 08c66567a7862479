package com.tm.rentedex.myProducts

import com.tm.rentedex.carProductPart.CarProductPartItem

/** A part row of the older page class MyPartsPage: the same row as PartsPage holds. */
typealias MyPartEntity = CarProductPartItem
