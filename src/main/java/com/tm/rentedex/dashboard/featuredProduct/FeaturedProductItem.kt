/*
 * Holds one featured card's display data; the Realm loader fills the text and flags, and leaves
 * accountName, priceAmount, isFavorite and flags at their defaults.
 */
package com.tm.rentedex.dashboard.featuredProduct

data class FeaturedProductItem(
    val id: Long,
    val imageRes: Int,
    val title: String,
    val description: String,
    val city: String,
    val time: String,
    val imageUrl: String?,
    val productId: String?,
    val type: String?,
    val accountName: String? = null,
    val priceAmount: String? = null,
    val isVip: Boolean,
    val isFavorite: Boolean = false,
    val hasVideo: Boolean = false,
    val showVipBadge: Boolean,
    val flags: List<com.tm.rentedex.carProduct.CarProductFlag> = emptyList(),
)
