/*
 * Tests how SearchRowAdapter plans its rows. setRows takes an optional filter chip, a flag, the
 * saved searches and a selected key. indexOfKey finds a saved search's adapter position from its
 * id.
 */
package com.tm.rentedex.carProduct.search

import android.app.Application
import com.tm.rentedex.search.FilterChip
import com.tm.rentedex.search.FilterField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The saved-search chips above a list: a filter chip, a caption, then the saved searches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRowAdapterTest {

    /**
     * The three click callbacks are empty because only row counts and positions are checked.
     */
    private val adapter = SearchRowAdapter({}, {}, {})
    private val saved = listOf(CarSavedSearch("1", "Sedans", "brand0=1", false), CarSavedSearch("2", "Trucks", "bodyTypes=TRUCK", true))

    @Test
    fun withAFilterChipTheSavedSearchesFollowACaption() {
        adapter.setRows(FilterChip(FilterField.LAST, "BMW, 2015"), true, saved, "2")

        // The chip, the caption and two searches make 4 rows, so search 2 sits at index 3.
        assertEquals(4, adapter.itemCount)
        assertEquals(3, adapter.indexOfKey("2"))
    }

    @Test
    fun withoutAFilterChipThereIsNoCaption() {
        adapter.setRows(null, false, saved, null)

        // With no chip and no caption, the searches start at index 0, and an unknown key gives -1.
        assertEquals(2, adapter.itemCount)
        assertEquals(0, adapter.indexOfKey("1"))
        assertEquals(-1, adapter.indexOfKey("9"))
    }
}
