/*
 * Shows CarSelectDialogFragment in a bare AppCompatActivity, with two brand facelets and an
 * optional selected id passed as arguments, and reads its rows back as TextViews. The tests check
 * the labels: an all-cars row comes first, then each brand with its count in brackets unless the
 * count is 0. They check that a click reports the chosen facelet, or null for the all-cars row,
 * through onCarSelected and dismisses the sheet. They also check that only the row of the
 * preselected id takes the highlight colour.
 */
package com.tm.rentedex.myProducts.cars

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.MyProductFacelet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config


/** The brand sheet of My cars: an "all cars" row, then one row per brand with its count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarSelectDialogFragmentTest {

    private val toyota = MyProductFacelet(id = "7", name = "Toyota", docCount = 3)
    /**
     * Brand 9 has a count of 0, which is why its label is expected without a bracketed count.
     */
    private val lexus = MyProductFacelet(id = "9", name = "Lexus", docCount = 0)

    private fun showSheet(selectedId: String?): Pair<AppCompatActivity, CarSelectDialogFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, so it is built with the app theme
        // instead of the default.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = CarSelectDialogFragment().apply {
            // The keys facelets and selected_id must match the ones the fragment reads from its
            // arguments.
            arguments = Bundle().apply {
                putParcelableArrayList("facelets", arrayListOf(toyota, lexus))
                putString("selected_id", selectedId)
            }
        }
        sheet.show(activity.supportFragmentManager, "brands")
        // executePendingTransactions runs the show at once, and idling the main looper lets any
        // posted work that builds the rows finish.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to sheet
    }

    private fun rows(sheet: CarSelectDialogFragment): List<TextView> {
        val list = sheet.requireView().findViewById<android.widget.LinearLayout>(R.id.product_options_container)
        // filterIsInstance keeps only TextView children, so any other view in the container is not
        // counted as a row.
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TextView>()
    }

    @Test
    fun choosingABrandNarrowsTheListAndClosesTheSheet() {
        val (activity, sheet) = showSheet(selectedId = null)
        var chosen: MyProductFacelet? = null
        var calls = 0
        // Counting the calls lets the test prove that the callback fires exactly once per click.
        sheet.onCarSelected = { chosen = it; calls++ }

        val labels = rows(sheet).map { it.text.toString() }
        assertEquals(listOf(activity.getString(R.string.dashboard_title_all_cars), "Toyota (3)", "Lexus"), labels)

        // Row 1 is the first brand, since row 0 is the all-cars row.
        rows(sheet)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
        assertEquals(toyota, chosen)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theAllCarsRowReportsNoBrand() {
        val (_, sheet) = showSheet(selectedId = "7")
        // chosen starts non-null, so the assertion can pass only if the callback runs and passes
        // null.
        var chosen: MyProductFacelet? = toyota
        sheet.onCarSelected = { chosen = it }
        rows(sheet)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(chosen)
    }

    @Test
    fun theSelectedBrandIsHighlighted() {
        val (activity, sheet) = showSheet(selectedId = "9")
        val colors = rows(sheet).map { it.currentTextColor }
        val highlight = activity.getColor(R.color.xiaomi_orange)
        // Only the third row, brand 9, matches the highlight colour.
        assertEquals(listOf(false, false, true), colors.map { it == highlight })
    }
}
