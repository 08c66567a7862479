/*
 * Exercises OtherProductSelectCategoryActivity and its sub-category screen against a
 * categories.json cache written before each test and marked fresh. The rows helper waits for a
 * RecyclerView's adapter to fill, then lays it out so that view holders exist. Tapping a top-level
 * row has one of two results. Phones, which has children, starts the sub-category screen. Books,
 * which has none, finishes with an OtherProductCategorySelection result. Confirming on the
 * sub-category screen with nothing picked only shows a toast.
 */
package com.tm.rentedex.otherProduct

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Picking a category, then its sub-categories, as the search form opens the picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryPickerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun cachedCategories() {
        AppStart.freshProcess()
        // The cache holds two top-level categories. Phones (id 1) has Android (11) and iPhone
        // (12). Books (2) has no categories key.
        File(context.getDir("profile", Context.MODE_PRIVATE), "categories.json").writeText(
            """[{"id":"1","categoryName":"Phones","categories":[{"id":"11","categoryName":"Android","isPriced":true},{"id":"12","categoryName":"iPhone"}]},
               {"id":"2","categoryName":"Books"}]"""
        )
        // A fresh cache is not fetched again.
        SettingsStore(context).setCategoriesLastUpdated(System.currentTimeMillis())
    }

    /** The list laid out once its rows are there: they load on the IO dispatcher, so the main looper is idled until they arrive. */
    private fun rows(activity: Activity, id: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        // The wait is up to 10 000. If the list never fills, the test fails here.
        assertTrue(AppStart.idleUntil(10_000) { (list.adapter?.itemCount ?: 0) > 0 })
        // A measure spec of 0 is UNSPECIFIED, and the layout at 480 by 1600 creates the holders.
        // Without it, findViewHolderForAdapterPosition returns null.
        return list.also { it.measure(0, 0); it.layout(0, 0, 480, 1600) }
    }

    /** The row at [position], scrolled into view first (a row may fill the whole list). */
    private fun RecyclerView.row(position: Int) = AppStart.row(this, position)

    @Test
    fun confirmingNoSubCategoryOnlyWarnsAndReturnsNothing() {
        val intent = Intent(context, OtherProductSelectCategoryActivity::class.java).putExtra("singleSelect", false)
        val picker = Robolectric.buildActivity(OtherProductSelectCategoryActivity::class.java, intent).setup().get()
        // Position 0 is Phones, which has sub-categories.
        rows(picker, R.id.category_select_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Robolectric only records this start, so the sub-category screen is built from the
        // recorded intent on the next lines.
        val subIntent = shadowOf(picker).nextStartedActivity
        assertEquals(OtherProductSelectSubCategoryActivity::class.java.name, subIntent.component!!.className)
        val sub = Robolectric.buildActivity(OtherProductSelectSubCategoryActivity::class.java, subIntent).setup().get()
        // The rows are only waited for; none is tapped, so the confirm below has no selection.
        rows(sub, R.id.sub_category_list)
        sub.findViewById<android.view.View>(R.id.sub_category_confirm).performClick()
        assertEquals(context.getString(R.string.other_sub_category_none_selected), ShadowToast.getTextOfLatestToast())
        assertFalse(sub.isFinishing)
    }

    @Test
    fun aCategoryWithoutChildrenFinishesAtOnce() {
        // No extras are passed, so singleSelect is absent.
        val picker = Robolectric.buildActivity(OtherProductSelectCategoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 is Books. Because it has no children, the picker sets its result without
        // opening a sub-category screen.
        rows(picker, R.id.category_select_list).row(1).performClick()
        val selection = shadowOf(picker).resultIntent
            .getSerializableExtra("other_product_category_selection") as OtherProductCategorySelection
        assertEquals("2", selection.categoryId)
        // Books has no children, so no sub-category ids come back.
        assertNull(selection.subCategoryIds)
    }
}
