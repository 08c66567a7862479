/*
 * One drive-type option row: code, optional label and selected flag.
 */
package com.tm.rentedex.carProduct.search

data class CarDriveRow(
    val code: String,
    val label: String?,
    val selected: Boolean
)
