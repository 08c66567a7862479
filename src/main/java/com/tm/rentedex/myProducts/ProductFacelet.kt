package com.tm.rentedex.myProducts

/** The name the lists use for [MyProductFacelet]: one brand or category filter with its count. */
typealias ProductFacelet = MyProductFacelet
