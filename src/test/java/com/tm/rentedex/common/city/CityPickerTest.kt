/*
 * Tests the pair of city pickers on their own, with a two-city cache written before each test.
 * SelectCityActivity lists the top-level cities. It either returns a CitySelection at once or
 * starts SelectSubCityActivity for the tapped city's children. The sub-city picker needs at least
 * one checked row and returns the checked items under "selectedSubCities". The city picker then
 * joins those items to the city it opened them for, and one test recreates it between the two
 * steps, so that city must survive recreation.
 */
package com.tm.rentedex.common.city

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Picking a city, then its sub-cities, as the searches and the listing forms open the picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityPickerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun cachedCities() {
        AppStart.freshProcess()
        File(context.getDir("profile", Context.MODE_PRIVATE), "cities.json").writeText(
            """[{"id":"1","name":"Ashgabat","cities":[{"id":"11","name":"Berkararlyk"},{"id":"12","name":"Kopetdag"}]},
               {"id":"2","name":"Mary"}]"""
        )
        // Stamped with the current time so that the picker reads the file instead of fetching.
        SettingsStore(context).citiesLastUpdated = System.currentTimeMillis()
    }

    /**
     * Lays the list out at 1080 by 1920 after its rows arrive, so that the first rows have view
     * holders to click.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // The cities load on the IO dispatcher; the main looper is idled until their rows arrive.
        assertTrue(AppStart.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun aCityWithoutSubCitiesIsReturnedAndOneWithThemOpensThem() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A plain host activity gives CityHelper the context it builds the picker's intent from.
        val picker = Robolectric.buildActivity(SelectCityActivity::class.java, CityHelper.createSelectCityIntent(host, null, null)).setup().get()
        val list = laidOut(picker.binding.cityList)
        assertEquals(2, list.adapter!!.itemCount)

        (list.findViewHolderForAdapterPosition(0) as CardViewHolder).item.rowLayout.performClick()
        // Ashgabat has two sub-cities, so the tap starts the sub-city picker with the city name as
        // its title.
        val next = shadowOf(picker).nextStartedActivity
        assertEquals(SelectSubCityActivity::class.java.name, next.component!!.className)
        assertEquals("Ashgabat", next.getStringExtra("title"))

        (list.findViewHolderForAdapterPosition(1) as CardViewHolder).item.rowLayout.performClick()
        // Mary has no sub-cities, so the picker finishes with id "2" and a null subCityIds.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val selection = shadowOf(picker).resultIntent.getSerializableExtra("city_selection") as CitySelection
        assertEquals("2", selection.cityId)
        assertNull(selection.subCityIds)
    }

    @Test
    fun subCitiesPickedAfterThePickerIsRecreatedComeBackWithTheirCity() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The controller is kept so that the same activity can be recreated later.
        val controller = Robolectric.buildActivity(SelectCityActivity::class.java, CityHelper.createSelectCityIntent(host, null, null)).setup()
        (laidOut(controller.get().binding.cityList).findViewHolderForAdapterPosition(0) as CardViewHolder).item.rowLayout.performClick()
        val next = shadowOf(controller.get()).nextStartedActivity

        // The device turns while the sub-cities are open, so the picker is recreated.
        val picker = controller.recreate().get()
        // This is the answer the sub-city picker would return: a list of CityItems under
        // "selectedSubCities".
        val picked = arrayListOf(CityItem("12", "Kopetdag", emptyList(), null, null))
        shadowOf(picker).receiveResult(next, Activity.RESULT_OK, Intent().putExtra("selectedSubCities", picked))
        // The recreated picker still has the city it opened the sub-cities for, so the result
        // pairs city "1" with sub-city "12".
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val selection = shadowOf(picker).resultIntent.getSerializableExtra("city_selection") as CitySelection
        assertEquals("1", selection.cityId)
        assertEquals("12", selection.subCityIds)
    }

    @Test
    fun subCitiesNeedOneCheckedAndComeBackChecked() {
        val children = arrayListOf(CityItem("11", "Berkararlyk", emptyList(), null, null), CityItem("12", "Kopetdag", emptyList(), null, null))
        // The sub-city picker takes its title and its children from the intent extras, not from
        // the cache.
        val intent = Intent(context, SelectSubCityActivity::class.java).putExtra("title", "Ashgabat").putExtra("childCities", children)
        val picker = Robolectric.buildActivity(SelectSubCityActivity::class.java, intent).setup().get()
        val list = laidOut(picker.findViewById(R.id.sub_city_picker_list))
        val confirm = picker.findViewById<View>(R.id.sub_city_picker_confirm)

        confirm.performClick()
        // With no row checked, confirming shows this toast.
        assertEquals(context.getString(R.string.ad_atLeastOneCity), ShadowToast.getTextOfLatestToast())

        // Rows: the "all" entry, then the two sub-cities.
        (list.findViewHolderForAdapterPosition(2) as CityListViewHolder).item.rowLayout.performClick()
        // Row 2 is the second sub-city, so only its id, "12", comes back.
        confirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("selectedSubCities") as ArrayList<CityItem>
        assertEquals(listOf("12"), picked.map { it.id })
    }
}
