package com.tm.rentedex.carProduct

import androidx.preference.PreferenceManager
import com.tm.rentedex.R
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

/** The brand and model picker of the old car search: Select stores what the user ticked. */
@RunWith(RobolectricTestRunner::class)
class SelectBrandModelActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Two cached brands, fetched just now, and Audi chosen earlier. */
    @Before
    fun cachedBrands() {
        File(app.filesDir, "cars.json").writeText(
            """[{"brand":"Audi","imgUrl":"","id":5,"models":[{"name":"A4","id":51}]},{"brand":"BMW","imgUrl":"","id":7,"models":[{"name":"X5","id":71}]}]""")
        prefs.edit().putString("brandLastUpdatedLocal", Date().toString()).putString("selectedBrandId", "5:,").commit()
    }

    /** Created and resumed, but never laid out: the rows' data binding is not in this build. */
    private fun open() = Robolectric.buildActivity(SelectBrandModelActivity::class.java).create().start().resume()

    @Test
    fun selectAfterRotationKeepsTheChosenBrand() {
        val controller = open()
        // A search that hides every row: recreating lays the list out, and its rows' binding is not in this build.
        (controller.get().supportFragmentManager.findFragmentByTag("BrandlistFragment") as BrandlistFragment).filterBrands("zzz")
        controller.recreate()
        controller.get().onOptionsItemSelected(RoboMenuItem(R.id.action_select))
        assertEquals("5:,", prefs.getString("selectedBrandId", null))
    }

    @Test
    fun selectWhileSearchingKeepsTheChosenBrandsTheSearchHides() {
        val activity = open().get()
        (activity.supportFragmentManager.findFragmentByTag("BrandlistFragment") as BrandlistFragment).filterBrands("bmw")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_select))
        assertEquals("5:,", prefs.getString("selectedBrandId", null))
    }
}
