/*
 * Holds the counts shown on the profile. The three favorite breakdowns may be null.
 */
package com.tm.rentedex.settings

data class ProfileStats(
    val listings: Int,
    val favorites: Int,
    val comments: Int,
    val following: Int,
    val followers: Int,
    val favoriteCars: Int?,
    val favoriteParts: Int?,
    val favoriteOthers: Int?,
)
