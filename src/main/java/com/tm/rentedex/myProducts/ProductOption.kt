package com.tm.rentedex.myProducts

/** The name the listings and option sheets use for [MyProductOption], one action offered on a listing. */
typealias ProductOption = MyProductOption
