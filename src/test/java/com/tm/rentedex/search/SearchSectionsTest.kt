/*
 * Checks how names sent by the search service become a SearchSection, and how a suggestion's
 * SearchCategory is chosen.
 */
package com.tm.rentedex.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How listing types from the search service map to the app's sections and categories. */
class SearchSectionsTest {

    /**
     * Builds a suggestion in which only the kind, the type and the types of its SEARCH action
     * change, while every other field stays fixed.
     */
    private fun suggestion(kind: String, type: String?, actionTypes: List<String> = emptyList()) =
        SuggestItem2(kind, type, "1", "bmw", null, null, SuggestAction("SEARCH", ArrayList(actionTypes), "bmw", null, null, null))

    @Test
    fun aTypeOrASectionNameFindsItsSection() {
        // The cases are a lowercase listing type, a lowercase section name, an uppercase name, an
        // unknown name and a blank string, and the last two expect null.
        assertEquals(SearchSection.PARTS, SearchSection.y("car_product_part"))
        assertEquals(SearchSection.NEWS, SearchSection.y("news"))
        assertEquals(SearchSection.OTHERS, SearchSection.y("OTHERS"))
        assertNull(SearchSection.y("ADVERTISING"))
        assertNull(SearchSection.y(" "))
    }

    @Test
    fun aSuggestionsCategoryComesFromItsKindThenItsTypes() {
        // The kind is checked first, so a tag kind gives NEWS_TAG and a listing takes its type. A
        // query with no type falls back to its action types, and with none of those it gives ALL.
        assertEquals(SearchCategory.NEWS_TAG, SearchCategory.forResult(suggestion("ARTICLE_TAG", "NEWS")))
        assertEquals(SearchCategory.CARS, SearchCategory.forResult(suggestion("LISTING", "CAR_PRODUCT")))
        assertEquals(SearchCategory.BUSINESS, SearchCategory.forResult(suggestion("QUERY", null, listOf("BUSINESS_PROFILE"))))
        assertEquals(SearchCategory.ALL, SearchCategory.forResult(suggestion("QUERY", null)))
    }
}
