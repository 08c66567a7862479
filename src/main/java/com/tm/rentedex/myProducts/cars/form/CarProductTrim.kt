/*
 * A named trim with its attributes, Serializable with a fixed serialVersionUID of 1.
 */
package com.tm.rentedex.myProducts.cars.form

import java.io.Serializable

data class CarProductTrim(
    val name: String,
    val attributes: List<CarProductTrimAttribute>
) : Serializable {
    private companion object {
        const val serialVersionUID = 1L
    }
}
