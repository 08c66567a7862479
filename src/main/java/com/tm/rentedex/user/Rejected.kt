package com.tm.rentedex.user

/**
 * Both fields are nullable; consumers must cope with either being absent.
 */
data class Rejected(val reason: String?, val message: String?) : UserStateMarker
