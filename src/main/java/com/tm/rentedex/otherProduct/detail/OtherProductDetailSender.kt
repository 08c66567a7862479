/*
 * A business profile shown as a product's sender; name and description are never null.
 */
package com.tm.rentedex.otherProduct.detail

data class OtherProductDetailSender(
    val profileId: String?,
    val profileType: String?,
    val name: String,
    val description: String,
    val imageUrl: String?,
)
