/*
 * Wraps the chosen transmission codes in a serializable value and turns them into a
 * comma-separated list of localized labels.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.R
import java.io.Serializable

data class CarTransmissionSelection(
    val codes: List<String>
) : Serializable {
    /**
     * Output follows the fixed MANUAL, AUTOMATIC, TIPTRONIC order, not the order of the codes.
     * Unknown codes are dropped and duplicates collapse, so ["TIPTRONIC","MANUAL"] gives the
     * manual label, then the tiptronic label.
     */
    fun toDisplayText(context: Context): String {
        if (codes.isEmpty()) return ""
        val selected = codes.toSet()
        return listOf(
            CarTransmissionType("MANUAL", R.string.transmission_manual),
            CarTransmissionType("AUTOMATIC", R.string.transmission_automatic),
            CarTransmissionType("TIPTRONIC", R.string.transmission_tiptronic)
        )
            .filter { transmission -> transmission.code in selected }
            .joinToString(", ") { transmission -> context.getString(transmission.labelRes) }
    }

    fun isEmpty(): Boolean = codes.isEmpty()

    companion object {
        private const val serialVersionUID = 1L
    }
}
