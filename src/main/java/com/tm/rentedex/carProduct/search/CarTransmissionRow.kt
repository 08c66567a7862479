/*
 * Holds one transmission choice: code, optional label, selected flag.
 */
package com.tm.rentedex.carProduct.search

data class CarTransmissionRow(
    val code: String,
    val label: String?,
    val selected: Boolean
)
