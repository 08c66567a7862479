package com.tm.rentedex.otherProduct

/** A category card of the other-products list: its name, how many products it holds and its picture. */
data class CategoryItem(
    val id: String,
    val name: String?,
    val productCount: Int,
    val imageUrl: String?,
)
