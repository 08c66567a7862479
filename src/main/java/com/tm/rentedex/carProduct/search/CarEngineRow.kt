/*
 * One engine-volume option row: volume text and selected flag.
 */
package com.tm.rentedex.carProduct.search

data class CarEngineRow(
    val volume: String,
    val selected: Boolean
)
