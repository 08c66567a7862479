/*
 * Holds one saved search, its display lines and whether its row is expanded.
 */
package com.tm.rentedex.carProduct.search

data class CarSavedSearchRow(
    @JvmField val item: CarSavedSearch,
    val lines: List<CarSavedSearchLine>,
    val expanded: Boolean
)
