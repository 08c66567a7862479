/*
 * Holds one list row: a brand, a model, or a zero row.
 */
package com.tm.rentedex.carProduct.brand

data class CarBrandModelModelRow(
    val id: String,
    val name: String,
    val selected: Boolean = false,
    val isAllRow: Boolean,
)
