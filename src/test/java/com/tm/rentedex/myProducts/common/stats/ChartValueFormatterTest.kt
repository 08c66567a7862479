/*
 * Checks both uses of ChartValueFormatter. With an array of dates it names X-axis positions, which
 * the test reaches through an MPAndroidChart XAxis as a chart would. With a decimal count it
 * formats values using the locale's grouping.
 */
package com.tm.rentedex.myProducts.common.stats

import com.github.mikephil.charting.components.XAxis
import org.junit.Assert.assertEquals
import org.junit.Test

/** The labels under the contact-statistics charts. */
class ChartValueFormatterTest {

    @Test
    fun axisLabelsComeFromTheDatesByTruncatedIndexAndNothingOutsideThem() {
        val axis = XAxis().apply { valueFormatter = ChartValueFormatter(arrayOf("01.05", "02.05", "03.05")) }
        assertEquals("01.05", axis.getFormattedLabel(0f))
        // 2.7 is truncated to index 2, so the result is the third date rather than a rounded index
        // 3.
        assertEquals("03.05", axis.getFormattedLabel(2.7f))
        // Index 3 is past the last of three dates and -1 is before the first, so both give an
        // empty label.
        assertEquals("", axis.getFormattedLabel(3f))
        assertEquals("", axis.getFormattedLabel(-1f))
    }

    @Test
    fun valuesAreGroupedByThousandsWithTheGivenDecimals() {
        val symbols = java.text.DecimalFormatSymbols.getInstance()
        val g = symbols.groupingSeparator
        val d = symbols.decimalSeparator
        assertEquals("1${g}234${d}50", ChartValueFormatter(2).getFormattedValue(1234.5f))
        // With zero decimals 1234.6 rounds up to 1235.
        assertEquals("1${g}235", ChartValueFormatter(0).getFormattedValue(1234.6f))
    }
}
