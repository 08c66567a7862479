/*
 * Checks CarYearSelection, a pair of nullable start and end years, in two ways. formatYearRange
 * turns it into the label the form and the picker show, using the context for its resource
 * strings. isFullRange tells whether it covers the whole selectable span.
 */
package com.tm.rentedex.carProduct.search

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** The year range of the car search as its picker and form show it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarYearSelectionTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aRangeReadsAsOneYearABoundOrBoth() {
        // Equal bounds collapse to one year, and one null bound reads as from or until. Both
        // bounds null give an empty string.
        assertEquals("2015", CarYearSelection(2015, 2015).formatYearRange(context))
        assertEquals("2010–2015", CarYearSelection(2010, 2015).formatYearRange(context))
        assertEquals("from 2010", CarYearSelection(2010, null).formatYearRange(context))
        assertEquals("until 2015", CarYearSelection(null, 2015).formatYearRange(context))
        assertEquals("", CarYearSelection(null, null).formatYearRange(context))
    }

    @Test
    fun onlyTheWholeSpanCountsAsTheFullRange() {
        // The full span ends at the current calendar year, so the test reads that year at run time
        // instead of fixing one.
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        assertTrue(CarYearSelection(1980, thisYear).isFullRange())
        // Starting one year later, at 1981, is no longer full, and an open end does not count as
        // full either.
        assertFalse(CarYearSelection(1981, thisYear).isFullRange())
        assertFalse(CarYearSelection(1980, null).isFullRange())
    }
}
