/*
 * Checks, without opening any screen, how an OtherProductSearchDraft becomes the query map and the
 * criteria the list sends. It also checks how the view model rebuilds option params when the
 * options change, and how stored filter codes read back to dialog rows. Most tests build plain
 * values. Only the view-model test holds state, and it seeds that state through mutableState
 * before calling setSelectedOptions. Robolectric with a bare Application supplies the Android
 * classes these types may need without starting the app.
 */
package com.tm.rentedex.otherProduct.search

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the other-products search sends and keeps: the rules the search form and the list rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherProductSearchDraftTest {

    /**
     * A shared option with two values and nothing selected. Tests copy it with a selection instead
     * of changing it, so every test starts from the unselected form.
     */
    private val colour = CategoryOptionUiState(
        optionId = "7",
        name = "Colour",
        values = listOf(CategoryOptionValueUiState("71", "Red"), CategoryOptionValueUiState("72", "Blue")),
        selectedValueIds = null,
        selectedLabel = null,
    )

    @Test
    fun aDraftBecomesTheQueryTheListSends() {
        // subCategoryId "0" and the empty priceEnd do not appear in the expected map, and
        // priceStart " 100 " comes out trimmed as "100".
        val draft = OtherProductSearchDraft(
            categoryId = "5", subCategoryId = "0", cityId = "12", subCityIds = "3,4",
            priceStart = " 100 ", priceEnd = "", showPrice = true, sort = "price", order = "asc",
            publishedDateRange = FilterOption.Last1Day.code, businessAd = AccountTypeFilter.Business.value,
            includePhoto = true, includeNewProducts = true,
            categoryOptions = listOf(colour.copy(selectedValueIds = "72", selectedLabel = "Blue")),
        )
        // assertEquals on maps compares entries, not order. includeNewProducts is sent as
        // "isNewProducts", and a selected option value is sent as "opts." plus the option id, so
        // value 72 of option 7 becomes "opts.7" to "72".
        assertEquals(
            linkedMapOf(
                "categoryId" to "5", "cityId" to "12", "subCityIds" to "3,4", "priceStart" to "100",
                "sort" to "price", "order" to "asc", "publishedDateRange" to "3", "businessAd" to "true",
                "includePhoto" to "true", "isNewProducts" to "true", "opts.7" to "72",
            ),
            draft.toQueryMap(),
        )
        // Without a priced category, price and sort are not sent even when they were typed.
        val unpriced = draft.copy(showPrice = false).toQueryMap()
        assertFalse(unpriced.containsKey("priceStart"))
        assertFalse(unpriced.containsKey("sort"))
        // The criteria's optionParams hold only the option entries, built from the selected
        // categoryOptions.
        assertEquals(mapOf("opts.7" to "72"), draft.toOtherProductSearch().optionParams)
    }

    @Test
    fun anEmptyDraftSendsNothingAndItsCriteriaAreEmpty() {
        // Every field of the default draft is empty or off, so nothing is sent, the criteria count
        // as empty and no summary label is derived.
        val draft = OtherProductSearchDraft()
        assertTrue(draft.toQueryMap().isEmpty())
        assertTrue(draft.toOtherProductSearch().isEmpty())
        assertNull(draft.toOtherProductSearch().summaryLabel)
    }

    @Test
    fun choosingAnOptionKeepsOnlyTheParamsOfTheCategorysOptions() {
        // The view model is built directly, without an activity; writing mutableState replaces the
        // whole draft at once.
        val viewModel = OtherProductSearchViewModel()
        viewModel.mutableState.value = OtherProductSearchDraft(optionParams = mapOf("opts.7" to "71", "opts.9" to "90"))
        // setSelectedOptions rebuilds optionParams from the given options alone. Seeded with
        // "opts.7" to "71" and "opts.9" to "90", only the selection of option 7 can survive,
        // because no given option has id 9.
        viewModel.setSelectedOptions(listOf(colour.copy(selectedValueIds = "71", selectedLabel = "Red")))
        val draft = viewModel.state.value
        // The option of another category is dropped; the chosen value goes into the query.
        assertEquals(mapOf("opts.7" to "71"), draft.optionParams)
        assertEquals("71", draft.toQueryMap()["opts.7"])
        // Without options nothing of the old category's choices is kept.
        viewModel.setSelectedOptions(emptyList())
        assertTrue(viewModel.state.value.optionParams.isEmpty())
    }

    @Test
    fun filterCodesReadBackToTheRowsTheDialogsShow() {
        // Stored codes and dialog rows: All is the first row and has no code.
        assertEquals(FilterOption.Last5Hours, FilterOption.fromValue(" 2 "))
        assertEquals(FilterOption.All, FilterOption.fromValue("9"))
        // An index outside the rows, here a negative one, also gives All.
        assertEquals(FilterOption.All, FilterOption.fromIndex(-1))
        assertNull(FilterOption.fromIndex(0).code)
        // Account-type values match regardless of case. "true" gives the row at position 2, and
        // index 5, past the rows, gives All.
        assertEquals(AccountTypeFilter.Private, AccountTypeFilter.fromValue("FALSE"))
        assertEquals(2, AccountTypeFilter.fromValue("true").position)
        assertEquals(AccountTypeFilter.All, AccountTypeFilter.fromIndex(5))
        // Sort and order are both trimmed and matched regardless of case; a pair with no entry,
        // such as date ascending, reads as None.
        assertEquals(OtherProductSort.PriceDesc, OtherProductSort.fromSortAndOrder(" Price ", "DESC"))
        assertEquals(OtherProductSort.None, OtherProductSort.fromSortAndOrder("date", "asc"))
    }
}
