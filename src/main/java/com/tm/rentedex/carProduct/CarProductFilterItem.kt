/*
 * A selectable filter entry with product count, optional image and brand.
 */
package com.tm.rentedex.carProduct

data class CarProductFilterItem(
    val id: String,
    val name: String,
    val productCount: Long,
    val imageUrl: String?,
    val brandId: String?
)
