/*
 * Holds values for an account header: a business flag, a title, an image URL, profile fields, and
 * several nullable fields.
 */
package com.tm.rentedex.settings

data class DrawerAccountHeader(
    val isBusiness: Boolean,
    val title: String,
    val accountType: String?,
    val imageUrl: String?,
    val profileValue: String,
    val premiumRange: String?,
)
