/*
 * Pairs a drive-type code with its label string resource; serializable.
 */
package com.tm.rentedex.carProduct.search

import androidx.annotation.StringRes
import java.io.Serializable

data class CarDriveType(val code: String, @StringRes val labelRes: Int) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
