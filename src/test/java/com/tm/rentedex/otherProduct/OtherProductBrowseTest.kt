/*
 * Opens the other-products section through AppStart.section on the main screen and checks its
 * child pages: OtherProductFragment3, OtherProductListFragment and OtherProductFragment2. With no
 * server, the product page ends in its error state. The filter page and the category page get
 * their data directly, from the view model's filterState or from a categories.json cache, and a
 * tap on each is traced through to the section view model's uiState. Pages are looked up inside
 * idleUntil because they are only added as the pager moves.
 */
package com.tm.rentedex.otherProduct

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The other-products section as the drawer opens it: its pager of products, filter cards and categories. */
@RunWith(RobolectricTestRunner::class)
class OtherProductBrowseTest {

    private fun openSection(): OtherProductFragment {
        val main = AppStart.main()
        return AppStart.section(main, R.id.other_products) as OtherProductFragment
    }

    @Test
    fun theProductsPageEndsInItsErrorStateWithRetryWhenTheListCannotLoad() {
        val section = openSection()
        // single asserts that exactly one child fragment exists at this point.
        val products = section.childFragmentManager.fragments.single() as OtherProductFragment3
        val error = products.requireView().findViewById<View>(R.id.list_state_error)
        assertTrue(AppStart.idleUntil { error.visibility == View.VISIBLE })
        // The retry button and the action button show together with the error state.
        assertEquals(View.VISIBLE, products.requireView().findViewById<View>(R.id.list_state_retry).visibility)
        assertEquals(View.VISIBLE, products.binding!!.actionButton.visibility)
    }

    @Test
    fun tappingAFilterCardSetsItsChipAndTurnsBackToTheProducts() {
        val section = openSection()
        // The poll below checks that this click moves the pager to page 1 and brings up the filter
        // page.
        section.binding!!.counterView.performClick()
        var filters: OtherProductListFragment? = null
        assertTrue(AppStart.idleUntil {
            // it.view != null skips fragments whose view has not been created yet.
            filters = section.childFragmentManager.fragments.filterIsInstance<OtherProductListFragment>().firstOrNull { it.view != null }
            filters != null && section.binding!!.pager.currentItem == 1
        })
        // The cards as the filter request would have answered them.
        filters!!.listViewModel.filterState.value = OtherProductFilterUiState(
            listOf(OtherProductFilterItem("5", "Furniture", 12, null, false)), isLoading = false, hasLoadedOnce = true,
        )
        val list = filters!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppStart.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Laying out the list creates the holder that is tapped next.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The chip takes the card's id and name and counts as selected.
        val chip = section.viewModel.uiState.value
        assertEquals("5", chip.filterChip?.filterId)
        assertEquals("Furniture", chip.filterChip?.filterName)
        assertTrue(chip.filterChipSelected)
        // After the tap, the pager goes back to the products page.
        assertTrue(AppStart.idleUntil { section.binding!!.pager.currentItem == 0 })
    }

    @Test
    fun openingACategoryOnTheCategoriesPageListsItsSubcategoriesAndOneBecomesTheSearchsCategory() {
        // The category tree as cached by an earlier fetch.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Phones (id 1) has the single child Android (11); Books (2) has none.
        java.io.File(app.getDir("profile", android.content.Context.MODE_PRIVATE), "categories.json").writeText(
            """[{"id":"1","categoryName":"Phones","categories":[{"id":"11","categoryName":"Android"}]},{"id":"2","categoryName":"Books"}]"""
        )
        // Marking the cache as just updated keeps it from being fetched again.
        com.tm.rentedex.settings.SettingsStore(app).setCategoriesLastUpdated(System.currentTimeMillis())
        val section = openSection()
        section.binding!!.subtitleView.performClick()
        var page: OtherProductFragment2? = null
        assertTrue(AppStart.idleUntil {
            page = section.childFragmentManager.fragments.filterIsInstance<OtherProductFragment2>().firstOrNull { it.view != null }
            (page?.adapter?.itemCount ?: 0) == 2
        })
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.mainView)
        fun row(position: Int) = AppStart.row(list, position)
        // Row 0 is Phones.
        row(0).performClick()
        // Its rows follow it: the whole category first, then Android.
        assertTrue(AppStart.idleUntil { page!!.adapter.itemCount == 4 })
        // With rows 0 Phones, 1 the whole category, 2 Android and 3 Books, position 2 is Android.
        assertEquals("Android", row(2).findViewById<android.widget.TextView>(R.id.action_label).text.toString())
        row(2).performClick()

        val selection = section.viewModel.uiState.value
        // Choosing Android sets both the parent id and the child id.
        assertEquals("1", selection.categoryId)
        assertEquals("11", selection.subCategoryId)
    }
}
