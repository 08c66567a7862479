/*
 * Pins down the key that SearchHistoryEntry uses to drop repeated section searches and repeated
 * text searches.
 */
package com.tm.rentedex.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The key the search history drops repeated entries by. */
class SearchHistoryEntryTest {

    @Test
    fun theSameSectionSearchIsOneEntryWhateverItsParamOrderOrCase() {
        val first = SearchHistoryEntry("bmw", SearchCategory.CARS, SectionRequest(SearchSection.CARS, linkedMapOf("b" to "2", "a" to "1"), " BMW ", SearchOrigin.TYPED))
        val again = SearchHistoryEntry("BMW x5", SearchCategory.CARS, SectionRequest(SearchSection.CARS, linkedMapOf("a" to "1", "b" to "2"), "bmw", SearchOrigin.HISTORY))

        // The key lists the params sorted by name, trims and lowercases the mask, and ignores the
        // entry's text and origin. The second entry has reversed params, other text and a history
        // origin, yet it gets the same key.
        assertEquals("section:CARS&a=1&b=2&mask=bmw", first.key)
        assertEquals(first.key, again.key)
        assertNotEquals(first.key, SearchHistoryEntry("bmw", SearchCategory.PARTS, SectionRequest(SearchSection.PARTS, mask = "bmw", origin = null)).key)
    }

    @Test
    fun plainTextEntriesDifferOnlyBeyondCase() {
        assertEquals(SearchHistoryEntry("Audi A6", null).key, SearchHistoryEntry("audi a6", SearchCategory.ALL).key)
        // A grouped query is keyed on its own trimmed, lowercased text and never on the entry's
        // text x.
        assertEquals("grouped:audi", SearchHistoryEntry("x", null, GroupedQuery(" Audi ", null)).key)
    }
}
