package com.tm.rentedex.businessAccount

/**
 * One listing shown on a business profile.
 */
data class BusinessProfileListingItem(
    val id:          String,
    val productType: String,
    val title:       String,
    val description: String,
    val city:        String,
    val time:        String,
    val priceAmount: String?,
    val imageUrl:    String?,
    val accountName: String?,
    val isVip:       Boolean,
    val hasVideo:    Boolean,
)
