/*
 * Checks that ResultPages reports, for a row position, the search id of the page that row came
 * from.
 */
package com.tm.rentedex.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A clicked row of a paged result list is reported with the search id of the page it came from. */
class ResultPagesTest {

    @Test
    fun aPositionBelongsToTheLastPageStartingAtOrBeforeIt() {
        // Pages start at 0, 20 and 40, so row 19 still belongs to the first page. Row 45 belongs
        // to the third page, whose id is null, and an empty ResultPages has no page at all.
        val pages = ResultPages(listOf(Page(0, "first"))).addPage(20, "second").addPage(40, null)
        assertEquals("first", pages.pageAt(0))
        assertEquals("first", pages.pageAt(19))
        assertEquals("second", pages.pageAt(20))
        assertNull(pages.pageAt(45))
        assertNull(ResultPages().pageAt(0))
    }
}
