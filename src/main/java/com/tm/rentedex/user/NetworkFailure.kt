package com.tm.rentedex.user

/** The account removal got no usable answer. */
data object NetworkFailure : PhoneStateMarker
