/*
 * Holds an optional year range for the car search and formats it as a label; a null bound leaves
 * that side of the range open.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.R
import java.io.Serializable
import java.util.Calendar

data class CarYearSelection(
    val yearStart: Int?,
    val yearEnd: Int?
) : Serializable {

    fun isSingleYear(): Boolean = yearStart != null && yearEnd != null && yearStart == yearEnd

    /**
     * True only when the start is 1980 and the end equals the current calendar year, so the same
     * selection stops counting as full once the year changes.
     */
    fun isFullRange(): Boolean {
        val hasStart = yearStart != null && yearStart == 1980
        val hasEnd = yearEnd != null && yearEnd == Calendar.getInstance().get(Calendar.YEAR)
        return hasStart && hasEnd
    }

    fun isUnbounded(): Boolean = yearStart == null && yearEnd == null

    fun formatYearRange(context: Context): String {
        // The first matching case wins: for example, 2015 to 2015 gives "2015", only an end of
        // 2020 uses the bze string, and both null give an empty string.
        return when {
            yearStart != null && yearEnd != null && yearStart == yearEnd ->
                yearStart.toString()
            yearStart != null && yearEnd != null ->
                context.getString(R.string.bzh, yearStart, yearEnd)
            yearStart != null ->
                context.getString(R.string.bzc, yearStart)
            yearEnd != null ->
                context.getString(R.string.bze, yearEnd)
            else -> ""
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
