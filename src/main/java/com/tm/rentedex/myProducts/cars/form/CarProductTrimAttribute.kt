/*
 * One trim's drive type, engine and transmission, each nullable, Serializable with
 * serialVersionUID 1.
 */
package com.tm.rentedex.myProducts.cars.form

import java.io.Serializable

data class CarProductTrimAttribute(
    val driveType: String?,
    val engine: Double?,
    val transmission: String?
) : Serializable {
    private companion object {
        const val serialVersionUID = 1L
    }
}
