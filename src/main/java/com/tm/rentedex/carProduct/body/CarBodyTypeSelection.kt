/*
 * Carries chosen body-type codes with their labels; the labels join into one comma-separated
 * string, which is empty when there are none.
 */
package com.tm.rentedex.carProduct.body

import java.io.Serializable

data class CarBodyTypeSelection(
    val codes: List<String>,
    val labels: List<String>
) : Serializable {

    fun joinLabels(): String {
        return if (labels.isEmpty()) "" else labels.joinToString(", ")
    }

    fun hasNoCodes(): Boolean {
        return codes.isEmpty()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
