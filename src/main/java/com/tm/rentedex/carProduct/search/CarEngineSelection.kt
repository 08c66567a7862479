/*
 * Joins the chosen engine volumes with commas, in list order and with duplicates kept; an empty
 * list gives "".
 */
package com.tm.rentedex.carProduct.search

import java.io.Serializable

data class CarEngineSelection(val volumes: List<String>) : Serializable {
    val isEmpty: Boolean get() = volumes.isEmpty()
    fun formatVolumes(): String {
        if (volumes.isEmpty()) return ""
        return volumes.joinToString(", ")
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
