/*
 * Drives CarColorSelectActivity under Robolectric against a colour list written to the app's
 * private profile directory, so no network is touched. Each test calls cacheColors first and then
 * start. start builds the activity from an intent that carries the single_select flag and a
 * ColorSelection, and it waits until the progress view is gone before any row is tapped. The pick
 * is read back from the shadow's result intent under the car_color_selection key and compared by
 * its ids and its joined labels.
 */
package com.tm.rentedex.carProduct.color

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pick colour: CarColorSelectActivity lists the cached colours, a tap picks one, and the pick goes
 * back to the screen that opened it (the car form in single-select, the car search in multi-select).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarColorPickerTest {

    /**
     * A getter rather than a stored value, so the application is looked up when it is used rather
     * than when the test instance is built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Must run before start. The two cached colours put id "1" at row 0 and id "2" at row 1, and
     * the assertions below rely on that order.
     */
    private fun cacheColors() {
        val dir = app.getDir("profile", Context.MODE_PRIVATE)
        File(dir, "colors.json").writeText(
            """[{"id":1,"name":"Ak","name_ru":"Белый"},{"id":2,"name":"Gara","name_ru":"Чёрный"}]"""
        )
        // A fresh timestamp keeps the picker on its cache (the server path is empty by rule).
        SettingsStore(app).setColorsLastUpdated(System.currentTimeMillis())
    }

    /**
     * Returns only once the list is showing. Asserting on idleUntil makes a load that never
     * finishes fail here, not later at a row lookup.
     */
    private fun start(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(CarColorSelectActivity::class.java, intent).setup().get()
        val progress = activity.findViewById<View>(R.id.carColorSelectProgress)
        // The colours load off the main thread; wait until the list replaces the progress bar.
        assertTrue(AppStart.idleUntil { progress.visibility == View.GONE })
        return activity
    }

    /**
     * Looks up the view at position in the colour list by way of AppStart.row.
     */
    private fun Activity.row(position: Int): View = AppStart.row(findViewById(R.id.carColorSelectList), position)

    @Test
    fun theFormsSingleSelectReturnsTheTappedColour() {
        cacheColors()
        // The intent the car form builds for its colour field.
        val activity = start(
            Intent(app, CarColorSelectActivity::class.java)
                .putExtra("single_select", true)
                .putExtra("car_color_selection", ColorSelection(emptyList(), emptyList()))
        )
        // Row 1 is the second cached colour, id 2 named Gara. In single-select the tap alone sets
        // the result; there is no apply step.
        activity.row(1).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getSerializableExtra("car_color_selection") as ColorSelection
        assertEquals(listOf("2"), picked.ids)
        assertEquals("Gara", picked.joinLabels())
    }

    @Test
    fun multiSelectKeepsAnUnknownRestoredIdAfterTheListedColours() {
        cacheColors()
        // The search passes its earlier pick back in; "9" is no longer among the colours.
        val activity = start(
            Intent(app, CarColorSelectActivity::class.java)
                .putExtra("single_select", false)
                .putExtra("car_color_selection", ColorSelection(listOf("9"), listOf("9")))
        )
        // Row 0 adds colour 1 beside the restored 9. Multi-select needs the apply button before a
        // result is set.
        activity.row(0).performClick()
        activity.findViewById<View>(R.id.carColorSelectApply).performClick()

        val picked = shadowOf(activity).resultIntent.getSerializableExtra("car_color_selection") as ColorSelection
        // Listed colours come in the list's order, unknown ids after them with their raw id.
        assertEquals(listOf("1", "9"), picked.ids)
    }
}
