package com.tm.rentedex.user

/** A phone request that got no usable answer (no JSON, or a success without the expected data). */
data object EmptyResult : UserPhoneBase()
