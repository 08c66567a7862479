package com.tm.rentedex.myProducts

import com.tm.rentedex.carProduct.CarProductItem

/** A car row of the older page class MyCarsPage: the same row as CarsPage holds. */
typealias MyCarEntity = CarProductItem
