/*
 * Walks the two-step part category picker against a category list written to the app's private
 * files before each test. The cache is stamped fresh so that no fetch is made. When a category has
 * types, the category activity starts the type activity for a result, and the test builds that
 * activity itself and passes its result back by hand. The category picker then finishes with a
 * PartCategoryPick extra. The rows helper waits for the list to fill and lays it out, so that row
 * views exist to be clicked.
 */
package com.tm.rentedex.carProductPart.search

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Picking a part category, then its type, as the parts search opens the picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartPickerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun cachedCategories() {
        // Category 4 has two types and category 5 has none, and this split sends the two tests
        // down different paths.
        File(context.getDir("profile", Context.MODE_PRIVATE), "partCategories.json").writeText(
            """[{"partCategoryId":4,"partCategoryName":"Engine","partTypes":[{"partTypeId":41,"partTypeName":"Filters"},{"partTypeId":42,"partTypeName":"Belts"}]},
               {"partCategoryId":5,"partCategoryName":"Tyres"}]"""
        )
        // A fresh cache is not fetched again.
        context.getSharedPreferences("part_categories_cache", Context.MODE_PRIVATE).edit()
            .putLong("lastUpdated", System.currentTimeMillis()).commit()
    }

    /**
     * Waits until the adapter has rows, because the list fills asynchronously, then measures and
     * lays out the list at a fixed size so that row views exist for clicks.
     */
    private fun rows(list: RecyclerView): RecyclerView = list.also { assertTrue(AppStart.idleUntil { (it.adapter?.itemCount ?: 0) > 0 }); it.measure(0, 0); it.layout(0, 0, 480, 1600) }

    /** The row at [position], scrolled into view first (a row may fill the whole list). */
    private fun RecyclerView.row(position: Int) = AppStart.row(this, position)

    /**
     * Reads the finished picker's result. The code must be RESULT_OK, and the pick is a
     * Serializable stored under "part_category_pick".
     */
    private fun pick(activity: Activity): PartCategoryPick {
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return result.getSerializableExtra("part_category_pick") as PartCategoryPick
    }

    @Test
    fun aCategoryWithTypesReturnsTheTypeChosenInTheTypePicker() {
        val picker = Robolectric.buildActivity(PartSelectCategoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = rows(picker.binding.categorySelectList)
        assertEquals(2, list.adapter!!.itemCount)
        // Row 0 is Engine, which has types, so the tap starts the type picker for a result and
        // does not finish the category picker.
        list.row(0).performClick()

        val typeIntent = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(PartSelectTypeActivity::class.java.name, typeIntent.component!!.className)
        // Robolectric does not launch a started activity, so the type picker is built from the
        // captured intent.
        val types = Robolectric.buildActivity(PartSelectTypeActivity::class.java, typeIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val typeRows = rows(types.binding.partSelectTypeList)
        // The head entry (all types) comes first.
        assertEquals(3, typeRows.adapter!!.itemCount)
        // Row 2 is Belts, because row 0 is the all-types entry and row 1 is Filters.
        typeRows.row(2).performClick()

        // Hands the type picker's code and intent back to the category picker, as happens when the
        // type picker returns.
        shadowOf(picker).receiveResult(typeIntent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        // The pick carries category 4, type 42 and a label made of the category name followed by
        // the type name in parentheses.
        assertEquals(PartCategoryPick("4", "Engine", "42", "Engine / (Belts)"), pick(picker))
    }

    @Test
    fun theAllTypesEntryAndACategoryWithoutTypesSetNoTypeFilter() {
        val types = Robolectric.buildActivity(
            PartSelectTypeActivity::class.java,
            Intent(context, PartSelectTypeActivity::class.java).putExtra("categoryId", "4")
        ).setup().get()
        // This type picker is given only a category id, and it puts its all-types entry, named
        // from resources, ahead of the real types.
        assertTrue(AppStart.idleUntil { types.adapter.items.isNotEmpty() })
        assertEquals(context.getString(R.string.part_type_all), types.adapter.items.first().let { (it as com.tm.rentedex.carProductPart.PartCategoryItem).name })

        val picker = Robolectric.buildActivity(PartSelectCategoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is Tyres, which has no types, so the category picker finishes at once with a null
        // type id and the bare category name as its label.
        rows(picker.binding.categorySelectList).row(1).performClick()
        assertEquals(PartCategoryPick("5", "Tyres", null, "Tyres"), pick(picker))
    }
}
