/*
 * Checks OtherProductFilterPrefs. saveSearchDraft and loadFilterState round-trip a full
 * OtherProductSearchDraft. clearFilters brings the state back to a default OtherProductSelection
 * with no draft. loadFilterState builds a filter chip from the raw keys when none was stored. The
 * second test writes those keys directly into the store's prefs, without a chip key.
 */
package com.tm.rentedex.otherProduct

import android.app.Application
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.otherProduct.search.CategoryOptionValueUiState
import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stored filter of the other-products list, which the list reads back when it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherProductFilterPrefsTest {

    private val store = OtherProductFilterPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun aSavedDraftReadsBackAndClearingDropsEverything() {
        val draft = OtherProductSearchDraft(
            categoryId = "5", categoryName = "Phones", cityId = "12", priceStart = "100", showPrice = true,
            includeNewProducts = true, optionParams = mapOf("opts.7" to "71"),
            categoryOptions = listOf(
                CategoryOptionUiState("7", "Colour", listOf(CategoryOptionValueUiState("71", "Red")), "71", "Red"),
            ),
        )
        store.saveSearchDraft(draft)
        // assertEquals uses equals, so every field, the category options included, has to come
        // back equal.
        assertEquals(draft, store.loadFilterState().searchDraft)

        store.clearFilters()
        val cleared = store.loadFilterState()
        // After clearing, the selection equals a newly built OtherProductSelection.
        assertEquals(OtherProductSelection(), cleared.selection)
        assertNull(cleared.searchDraft)
    }

    @Test
    fun withoutAStoredChipTheFilterItselfIsTheChipUnlessASavedSearchIsOn() {
        // hasData marks a stored filter. optionParams is kept as a JSON object string, and no chip
        // key is written.
        store.prefs.edit()
            .putBoolean("hasData", true)
            .putString("categoryId", "5")
            .putString("filterName", "Cheap phones")
            .putString("optionParams", "{\"opts.7\":\"71\"}")
            .apply()
        val state = store.loadFilterState()
        assertEquals("5", state.selection.categoryId)
        // The JSON string is read back as a map.
        assertEquals(mapOf("opts.7" to "71"), state.selection.optionParams)
        // The chip's display name comes from filterName.
        assertEquals("Cheap phones", state.selection.filterChip?.displayName)
        // With no stored flag the chip counts as chosen.
        assertEquals(true, state.selection.filterChipSelected)

        // Once a saved search id is present, the next load gives no chip at all.
        store.prefs.edit().putString("savedSearchId", "s1").apply()
        assertNull(store.loadFilterState().selection.filterChip)
    }
}
