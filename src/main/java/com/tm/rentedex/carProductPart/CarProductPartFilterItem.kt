/*
 * Holds one filter option's id, name, product count and an optional image URL.
 */
package com.tm.rentedex.carProductPart

data class CarProductPartFilterItem(
    val id: String,
    val name: String,
    val productCount: Long,
    val imageUrl: String?
)
