/*
 * Opens the city picker from the city button of the parts list inside the main screen, with a
 * fresh city cache on disk for the picker to fill from. The started intent is followed into
 * SelectCityActivity, and the list is laid out so that its rows exist. Tapping a city with no
 * sub-cities then finishes the picker at once with a CitySelection result.
 */
package com.tm.rentedex.common.city

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.CarProductPartFragment
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The city picker, opened from the parts section's city button as a user does. */
@RunWith(RobolectricTestRunner::class)
class CityPickerStartTest {

    @Test
    fun thePartsCityButtonOpensThePickerOnTheCachedCitiesAndAPickComesBack() {
        val app = RuntimeEnvironment.getApplication()
        // The cities as the preload cached them within the day.
        File(app.getDir("profile", Context.MODE_PRIVATE), "cities.json").writeText(
            """[{"id":"1","name":"Ashgabat","cities":[{"id":"11","name":"Berkararlyk"}]},{"id":"2","name":"Mary"}]"""
        )
        // A timestamp of now marks the cache as fresh, so it is read and not fetched again.
        SettingsStore(app).citiesLastUpdated = System.currentTimeMillis()
        val main = AppStart.main()
        // Switches to the section with id car_enjams, whose child manager holds exactly one
        // CarProductPartFragment.
        val parts = AppStart.section(main, R.id.car_enjams)
        val list = parts.childFragmentManager.fragments.filterIsInstance<CarProductPartFragment>().single()

        list.binding!!.closeButton.performClick()
        // The picker is started only after the click has been processed on the looper, so the test
        // waits for a started intent before following it.
        assertTrue(AppStart.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val picker = AppStart.follow() as SelectCityActivity
        val cities: RecyclerView = picker.binding.cityList
        // There are two rows, one for each top-level city, and Ashgabat's sub-city does not add a
        // row here.
        assertTrue(AppStart.idleUntil { cities.adapter!!.itemCount == 2 })
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cities.layout(0, 0, 1080, 1920)

        // Mary has no sub-cities: it is the pick at once.
        (cities.findViewHolderForAdapterPosition(1) as CardViewHolder).item.rowLayout.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("city_selection") as CitySelection
        assertEquals("2", picked.cityId)
        assertEquals("Mary", picked.cityName)
        assertTrue(picker.isFinishing)
    }
}
