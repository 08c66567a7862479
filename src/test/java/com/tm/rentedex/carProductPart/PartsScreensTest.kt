package com.tm.rentedex.carProductPart

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.search.CarProductPartSearchActivity
import com.tm.rentedex.carProductPart.search.PartSelectCategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Parts section from the drawer: its three tabs and its search form (no server). */
@RunWith(RobolectricTestRunner::class)
class PartsScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun partsSection(): CarPartsFragment {
        val parts = AppStart.section(AppStart.main(), R.id.car_enjams) as CarPartsFragment
        AppStart.idleUntil { parts.childFragmentManager.fragments.any { it is CarProductPartFragment && it.view != null } }
        return parts
    }

    @Test
    fun thePartsListEndsInItsRetryStateAndItsTabsOpenTheOtherPages() {
        val parts = partsSection()
        val list = parts.childFragmentManager.fragments.first { it is CarProductPartFragment } as CarProductPartFragment
        assertTrue(AppStart.idleUntil { list.binding!!.stateHolder.retryButton.isShown })

        parts.binding!!.tabSecond.performClick()
        assertTrue(AppStart.idleUntil { parts.childFragmentManager.fragments.any { it is CarProductPartFragment2 && it.isResumed } })
        parts.binding!!.tabThird.performClick()
        assertTrue(AppStart.idleUntil { parts.childFragmentManager.fragments.any { it is CarProductPartStaggeredFragment && it.isResumed } })
        assertEquals(2, parts.binding!!.pager.currentItem)
    }

    @Test
    fun theSearchFormCountsWithoutANumberAndItsCategoryPickerShowsItsEmptyState() {
        val parts = partsSection()
        val list = parts.childFragmentManager.fragments.first { it is CarProductPartFragment } as CarProductPartFragment
        list.binding!!.actionButton.performClick()
        AppStart.idleUntil { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null }
        val form = AppStart.follow() as CarProductPartSearchActivity

        form.findViewById<CheckBox>(R.id.car_product_part_search_new_checkbox).performClick()
        val show = form.findViewById<TextView>(R.id.part_search_show_results)
        // The count is asked for after a short pause and fails.
        assertTrue(AppStart.idleUntil { show.isShown })
        AppStart.idleUntil(1000) { false }
        // No server: the count is unknown and the button reads its plain label.
        assertEquals(app.getString(R.string.part_search_show_results), show.text.toString())

        form.findViewById<View>(R.id.part_search_category_row).performClick()
        val categories = AppStart.follow() as PartSelectCategoryActivity
        assertTrue(AppStart.idleUntil { categories.binding.categorySelectEmpty.isShown })
        assertEquals(app.getString(R.string.part_select_category_empty), categories.binding.categorySelectEmpty.text.toString())
        assertEquals(View.GONE, categories.binding.categorySelectList.visibility)
    }
}
