/*
 * Pairs ids with display labels in a Serializable data class; hasNoIds checks ids only, and
 * joinLabels joins labels with ", ", returning an empty string for none.
 */
package com.tm.rentedex.carProduct.color

import org.jetbrains.annotations.NotNull
import java.io.Serializable

data class ColorSelection(
    @field:NotNull val ids: List<String>,
    @field:NotNull private val labels: List<String>
) : Serializable {

    val hasNoIds: Boolean get() = ids.isEmpty()

    fun joinLabels(): String {
        return if (labels.isEmpty()) "" else labels.joinToString(", ")
    }

    override fun toString(): String {
        return "CarColorSelection(ids=$ids, labels=$labels)"
    }

    companion object {
        private const val serialVersionUID = 1L
    }

}
