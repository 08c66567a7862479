package com.tm.rentedex.businessAccount

/**
 * Describes one business account category with an optional image, subcategory text and count.
 */
data class BusinessAccountType(
    val id : String,
    val name: String,
    val imageUrl: String?,
    val subCategories: String?,
    val count : Int?
)
