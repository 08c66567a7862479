/*
 * Reaches the car search form through the Cars list's filter button, opens each picker from a form
 * row and taps rows by their visible text. The picker's result is handed back to the form by hand
 * with receiveResult. Brand, colour and body-type lists are seeded as cached files stamped with
 * the current time before the form opens.
 */
package com.tm.rentedex.carProduct

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.color.CarColorSelectActivity
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.search.CarProductSearchActivity
import com.tm.rentedex.carProduct.trim.CarTrimSelectActivity
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The pickers the car search form opens (Cars section, the list's filter button): brand/model,
 * colour, trim and body type. Their lists come from the server or from what an earlier run cached.
 */
@RunWith(RobolectricTestRunner::class)
class CarPickersWalkTest {

    /**
     * A getter, so each use asks for the current test's application instead of holding one across
     * tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** What an earlier run stored: [json] in the profile folder, fetched just now under [stampKey]. */
    private fun cached(name: String, stampKey: String, json: String) {
        File(app.getDir("profile", Context.MODE_PRIVATE), name).writeText(json)
        // commit() writes synchronously, so the current-time stamp is in place before the form
        // reads it and the cached file counts as fresh.
        SettingsStore(app).prefs.edit().putLong(stampKey, System.currentTimeMillis()).commit()
    }

    private fun searchForm(): CarProductSearchActivity {
        val cars = AppStart.section(AppStart.main(), R.id.car_products) as CarProductFragment3
        // The result goes unchecked: the single() below fails anyway if no list page exists.
        AppStart.idleUntil { cars.childFragmentManager.fragments.any { it is CarProductListFragment && it.view != null } }
        val list = cars.childFragmentManager.fragments.filterIsInstance<CarProductListFragment>().single()
        list.binding!!.filterIconButton.performClick()
        // The click starts the form asynchronously, so the wait lasts until the start is recorded
        // for follow() to take.
        assertTrue(AppStart.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val form = AppStart.follow() as CarProductSearchActivity
        assertTrue(AppStart.idleUntil { form.findViewById<View>(R.id.car_search_nameLayout) != null })
        return form
    }

    private fun open(form: Activity, row: Int): Activity {
        form.findViewById<View>(row).performClick()
        return AppStart.follow()
    }

    /**
     * Gathers every TextView's text under v depth-first, so a row can be found by any label it
     * holds.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Returns the first visible RecyclerView in depth-first order and skips hidden subtrees, so a
     * picker that swaps lists yields the one now shown.
     */
    private fun visibleList(v: View): RecyclerView? = when {
        v.visibility != View.VISIBLE -> null
        v is RecyclerView -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { visibleList(v.getChildAt(it)) }
        else -> null
    }

    /** Taps the row of the shown list whose texts include [label]. */
    private fun tap(root: View, label: String) {
        lateinit var row: View
        val ok = AppStart.idleUntil {
            val list = visibleList(root) ?: return@idleUntil false
            // Rows may fill the list's height: each is scrolled to before it is read.
            val found = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                list.scrollToPosition(i)
                // Without a measure and layout at 1080 by 1920, the scroll creates no holder and
                // findViewHolderForAdapterPosition returns null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { label in texts(it) }
            }
            // row is assigned only on success; otherwise the assertTrue below fails first, so row
            // is never read unset.
            if (found != null) row = found
            found != null
        }
        assertTrue("no row $label", ok)
        row.performClick()
        // The condition is never true, so this only pumps the main looper for 300 ms to let the
        // click take effect.
        AppStart.idleUntil(300) { false }
    }

    @Test
    fun brandAndModelArePickedFromTheCachedBrands() {
        cached("cars.json", "carBrandsLastUpdated",
            """[{"id":1,"brand":"Toyota","models":[{"id":11,"name":"Camry"},{"id":12,"name":"Corolla"}]},{"id":2,"brand":"BMW","models":[{"id":21,"name":"X5"}]}]""")
        val form = searchForm()
        val picker = open(form, R.id.car_search_nameLayout) as CarBrandModelSelectActivity
        val root = picker.findViewById<View>(R.id.carBrandModelSelectContainer)
        tap(root, "Toyota")
        // The models of the brand replace the brand list; a model is ticked and applied.
        assertEquals("Toyota", picker.binding.carBrandModelSelectTitle.text.toString())
        tap(root, "Corolla")
        picker.binding.carBrandModelSelectApply.performClick()

        assertTrue(picker.isFinishing)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("car_brand_model_selection") as CarBrandModelSelection
        // modelIds holds "12", the seeded id of Corolla, and the summary names only the brand.
        assertEquals(listOf("12"), picked.brands.single().modelIds)
        assertEquals("Toyota", picked.summaryText())
        // The form shows the pick, and its trim row opens the trims of that brand's model.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        AppStart.idleUntil(300) { false }
        assertTrue("Toyota" in texts(form.findViewById(R.id.car_search_nameLayout)))
        val trims = open(form, R.id.car_search_phoneLayout) as CarTrimSelectActivity
        // The trim picker receives the brand id "1" and the chosen model ids from the form's
        // stored selection.
        assertEquals("1", trims.intent.getStringExtra("brand_id"))
        assertEquals(listOf("12"), trims.intent.getStringArrayListExtra("model_ids"))
    }

    @Test
    fun coloursArePickedFromTheCachedColours() {
        cached("colors.json", "colorsLastUpdated", """[{"id":1,"name":"Ak","name_ru":"Белый"},{"id":2,"name":"Gara","name_ru":"Чёрный"}]""")
        val form = searchForm()
        val picker = open(form, R.id.car_search_addressLayout) as CarColorSelectActivity
        tap(picker.binding.root, "Gara")
        assertEquals("Gara", picker.binding.carColorSelectSummary.text.toString())
        picker.binding.carColorSelectApply.performClick()

        val picked = shadowOf(picker).resultIntent.getSerializableExtra("car_color_selection") as ColorSelection
        // ids holds "2", the seeded id of Gara, and the summary used the name field, not name_ru.
        assertEquals(listOf("2"), picked.ids)
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        AppStart.idleUntil(300) { false }
        assertTrue("Gara" in texts(form.findViewById(R.id.car_search_addressLayout)))
    }

    @Test
    fun theTrimPickerOpensEmptyWithoutABrandAndLoadsNothing() {
        val picker = open(searchForm(), R.id.car_search_phoneLayout) as CarTrimSelectActivity
        // With no brand picked, the empty text shows and the progress view stays hidden.
        assertTrue(AppStart.idleUntil { picker.binding.carTrimSelectEmpty.visibility == View.VISIBLE })
        assertEquals(View.GONE, picker.binding.carTrimSelectProgress.visibility)
        assertEquals(app.getString(R.string.car_trim_empty), picker.binding.carTrimSelectEmpty.text.toString())
    }

    @Test
    fun aBodyTypeOfTheChosenGroupIsPickedAndShownInTheForm() {
        cached("body_types.json", "bodyTypesLastUpdated",
            """[{"code":"TRANSPORT_GROUP","name":"Cars","child":[{"code":"sedan","name":"Sedan"},{"code":"suv","name":"SUV"}]},{"code":"TRUCK_GROUP","name":"Trucks","child":[{"code":"van","name":"Van"}]}]""")
        val form = searchForm()
        // The first click chooses a group; Sedan being offered while Van is not shows that it is
        // TRANSPORT_GROUP.
        form.findViewById<View>(R.id.car_search_linkedinContainer).performClick()
        form.findViewById<View>(R.id.car_search_rootLayout).performClick()
        AppStart.idleUntil { form.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = form.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // The dialog's rows live in its own window, so the search starts from that window's decor
        // view.
        val root = dialog.dialog!!.window!!.decorView
        tap(root, "Sedan")
        // Only the chosen group's types are offered.
        assertTrue("Van" !in texts(root))
        root.findViewById<View>(R.id.body_type_confirm).performClick()
        // Waits 500 ms for the dialog to close and the form to update its row.
        AppStart.idleUntil(500) { false }

        assertTrue("Sedan" in texts(form.findViewById(R.id.car_search_rootLayout)))
    }
}
