/*
 * Holds the chosen drive-type codes and turns them into one comma-separated string of localized
 * labels.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.R
import java.io.Serializable

data class CarDriveSelection(val codes: List<String>) : Serializable {
    val isEmpty: Boolean get() = codes.isEmpty()
    fun formatLabels(context: Context): String {
        if (codes.isEmpty()) return ""
        val codeSet = codes.toSet()
        // The output keeps this fixed order, not the order of codes, and drops unknown codes. For
        // example, codes [AWD, RWD] give the RWD label, then AWD.
        return listOf(
            CarDriveType("RWD", R.string.drive_type_rwd),
            CarDriveType("FWD", R.string.drive_type_fwd),
            CarDriveType("WD4", R.string.drive_type_wd4),
            CarDriveType("AWD", R.string.drive_type_awd)
        )
            .filter { it.code in codeSet }
            .joinToString(", ", transform = LabelResolver(context, 0))
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
