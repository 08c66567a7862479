/*
 * Walks the Parts section opened from the main screen, with no server reachable. partsSection
 * waits until the first tab's list fragment has a view, and each test goes on from there. The tabs
 * switch the pager, and a category cached in the profile directory fills the categories page and
 * sets the list's filter. The action button opens CarProductPartSearchActivity, whose count, save
 * and category picker all fail or come up empty without the server. shown() reads the latest
 * AlertDialog, so each dialog step must follow right after the tap that opens it.
 */
package com.tm.rentedex.carProductPart

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.search.CarProductPartSearchActivity
import com.tm.rentedex.carProductPart.search.PartSelectCategoryActivity
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The Parts section from the drawer: its three tabs, its search form and its category picker (no server). */
@RunWith(RobolectricTestRunner::class)
class PartsScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun shown() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun partsSection(): CarPartsFragment {
        val parts = AppStart.section(AppStart.main(), R.id.car_enjams) as CarPartsFragment
        // The child list is added asynchronously, and its view must exist before its binding is
        // touched.
        AppStart.idleUntil { parts.childFragmentManager.fragments.any { it is CarProductPartFragment && it.view != null } }
        return parts
    }

    @Test
    fun thePartsListEndsInItsRetryStateAndItsTabsOpenTheOtherPages() {
        val parts = partsSection()
        val list = parts.childFragmentManager.fragments.first { it is CarProductPartFragment } as CarProductPartFragment
        // Without a server, the first page's request ends with the retry button visible.
        assertTrue(AppStart.idleUntil { list.binding!!.stateHolder.retryButton.isShown })

        parts.binding!!.tabSecond.performClick()
        // Waiting for isResumed ensures the pager has actually moved to the page, not only created
        // it.
        assertTrue(AppStart.idleUntil { parts.childFragmentManager.fragments.any { it is CarProductPartFragment2 && it.isResumed } })
        parts.binding!!.tabThird.performClick()
        assertTrue(AppStart.idleUntil { parts.childFragmentManager.fragments.any { it is CarProductPartStaggeredFragment && it.isResumed } })
        // The third tab is pager index 2.
        assertEquals(2, parts.binding!!.pager.currentItem)
    }

    @Test
    fun openingACategoryOnTheCategoriesPageListsItsTypesAndOneBecomesTheListsFilter() {
        // The categories as cached by an earlier fetch.
        java.io.File(app.getDir("profile", android.content.Context.MODE_PRIVATE), "partCategories.json").writeText(
            """[{"partCategoryId":"3","partCategoryName":"Engine","partTypes":[{"partTypeId":"7","partTypeName":"Pistons"}]}]"""
        )
        val parts = partsSection()
        parts.binding!!.tabThird.performClick()
        // Assigned inside the wait below so that the page it finds can be used afterwards.
        var page: CarProductPartStaggeredFragment? = null
        assertTrue(AppStart.idleUntil {
            // Only a page with a view counts, and the wait ends once its adapter shows the one
            // cached category.
            page = parts.childFragmentManager.fragments.filterIsInstance<CarProductPartStaggeredFragment>().firstOrNull { it.view != null }
            (page?.adapter?.itemCount ?: 0) == 1
        })
        val list = page!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Rows are looked up again on every call because the list rebinds after each tap.
        fun row(position: Int) = AppStart.row(list, position)
        // Opening the category adds its types as rows below it.
        row(0).performClick()
        // On a phone its types follow it as rows: "all types" first, then Pistons.
        assertTrue(AppStart.idleUntil { page!!.adapter.itemCount == 3 })
        // Row 2 is Pistons, coming after the category row and the all-types row.
        row(2).performClick()

        // The pick is read from the filter view model's current state, which should hold category
        // 3 and type 7 from the cached file.
        val selection = page!!.filterViewModel.filterStateFlow.value
        assertEquals("3", selection.categoryId)
        assertEquals("7", selection.typeId)
        // Choosing a type switches the pager back to the list tab, index 0.
        assertTrue(AppStart.idleUntil { parts.binding!!.pager.currentItem == 0 })
    }

    @Test
    fun theSearchFormCountsWithoutANumberItsSaveFailsAndItsCategoryPickerShowsItsEmptyState() {
        // A stored login is in place before the form's save is tried below.
        SettingsStore(app).saveLogin("buyer@example.com", "Bearer", "token-1")
        val parts = partsSection()
        val list = parts.childFragmentManager.fragments.first { it is CarProductPartFragment } as CarProductPartFragment
        list.binding!!.actionButton.performClick()
        // Waits for the action button to start an activity before following it.
        AppStart.idleUntil { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
        val form = AppStart.follow() as CarProductPartSearchActivity

        // Two filters: only new parts, and a listing date picked in its dialog.
        form.findViewById<CheckBox>(R.id.car_product_part_search_new_checkbox).performClick()
        form.findViewById<View>(R.id.part_search_date_row).performClick()
        val dates = shown()
        // Picks the item at position 1 in the date dialog's list, and the positive button then
        // applies it.
        dates.listView.performItemClick(null, 1, 1)
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog must close before the count is read.
        assertTrue(AppStart.idleUntil { !dates.isShowing })
        // No server: the live count fails after its short pause, and the button keeps its plain label.
        AppStart.idleUntil(1000) { false }
        // After the pause, the button is still shown with its plain label rather than a count.
        val show = form.findViewById<TextView>(R.id.part_search_show_results)
        assertTrue(show.isShown)
        assertEquals(app.getString(R.string.part_search_show_results), show.text.toString())

        // Saving asks for a name; the request fails to the app's error.
        form.findViewById<View>(R.id.part_search_save).performClick()
        shown().findViewById<EditText>(R.id.save_search_name)!!.setText("Used parts")
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The error must be the latest dialog, showing the request_failed text.
        assertTrue(AppStart.idleUntil {
            shown().isShowing && shown().findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.request_failed)
        })

        // The category picker: with no server and nothing cached, it shows its empty state.
        form.findViewById<View>(R.id.part_search_category_row).performClick()
        // The category row starts the picker activity, which is followed here.
        val categories = AppStart.follow() as PartSelectCategoryActivity
        // The picker must end on its empty text, with the list itself hidden.
        assertTrue(AppStart.idleUntil { categories.binding.categorySelectEmpty.isShown })
        assertEquals(app.getString(R.string.part_select_category_empty), categories.binding.categorySelectEmpty.text.toString())
        assertEquals(View.GONE, categories.binding.categorySelectList.visibility)
    }
}
