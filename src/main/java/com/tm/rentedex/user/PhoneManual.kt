/*
 * One phone entry: login and deletable flags, an optional confirmedDate, and listings.
 */
package com.tm.rentedex.user

data class UserPhone(
    val phoneNumber: String,
    val loginNumber: Boolean,
    val deletable: Boolean,
    val confirmedDate: String?,
    val listings: UserPhoneListings,
)
