/*
 * Sender data for a car detail; profile fields and image may be null.
 */
package com.tm.rentedex.carProduct.detail

data class CarProductDetailSender(
    val profileId: String?,
    val profileType: String?,
    val name: String,
    val description: String,
    val imageUrl: String?
)
