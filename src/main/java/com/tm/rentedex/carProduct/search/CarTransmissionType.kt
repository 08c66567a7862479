/*
 * Pairs a transmission code with the string resource that labels it.
 */
package com.tm.rentedex.carProduct.search

import java.io.Serializable

data class CarTransmissionType(
    val code: String,
    val labelRes: Int
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
