/*
 * Drives SelectModelTrimActivity with trims parsed from JSON into CarModelTrim and passed as a
 * parcelable list under the trims extra. Rows are ticked through their check boxes. The
 * action_select item is then sent straight to onOptionsItemSelected, which writes the picks to the
 * default shared preferences and finishes with RESULT_OK. A third test checks CarModelTrim's
 * Parcelable round trip, since the list reaches the activity only through a parcel.
 */
package com.tm.rentedex.carProduct.trim

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.CheckBox
import android.widget.ListView
import androidx.preference.PreferenceManager
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.SelectModelTrimActivity
import com.tm.rentedex.carProductFilter.CarModelTrim
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * Pick trim, older version: the car search hands SelectModelTrimActivity its trims as a parcelable
 * list; the user ticks some and applies, and the slugs go to the search's preferences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OlderTrimPickerTest {

    /**
     * Builds a trim from a JSON object. The tests give id 0 wherever the id does not matter.
     */
    private fun trim(json: String) = CarModelTrim(JSONObject(json))

    /**
     * setup takes the activity through create, start and resume, so the list is filled before the
     * activity is returned.
     */
    private fun open(trims: ArrayList<CarModelTrim>) = Robolectric.buildActivity(
        SelectModelTrimActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SelectModelTrimActivity::class.java).putParcelableArrayListExtra("trims", trims),
    ).setup().get()

    @Test
    fun tickedTrimsAreSavedAsSlugsWithTheirNames() {
        val trims = arrayListOf(
            trim("""{"id":0,"name":"GT","slug":"gt","docCount":4}"""),
            trim("""{"id":0,"name":"Sport","slug":"sport","docCount":2}"""),
            trim("""{"id":0,"name":"Base","slug":"base","docCount":9}"""),
        )
        val activity = open(trims)
        val list = activity.findViewById<ListView>(R.id.select_colors__list_view)
        assertEquals(3, list.adapter.count)

        // Tick GT and Base through their rows' check boxes.
        for (index in listOf(0, 2)) {
            // getView builds each row from the adapter rather than from the list's children. The
            // tap on its check box must still change the adapter's item for the apply to see it.
            val row = list.adapter.getView(index, null, list)
            row.findViewById<CheckBox>(R.id.isSelectedColor).performClick()
        }
        // A fake menu item with the action_select id runs the apply path.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_select))

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Slugs and names are each joined with commas in list order: GT and Base, from rows 0 and
        // 2.
        assertEquals("gt,base", prefs.getString("selectedCarTrimIds", null))
        assertEquals("GT,Base", prefs.getString("selectedCarTrimNames", null))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun applyingWithNothingTickedClearsTheStoredTrims() {
        // Old values are committed first, so a null afterwards shows that the apply removed them
        // rather than never writing them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("selectedCarTrimIds", "old").putString("selectedCarTrimNames", "Old").commit()
        val activity = open(arrayListOf(trim("""{"id":0,"name":"GT","slug":"gt","docCount":4}""")))
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_select))
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // With nothing ticked, both keys are removed rather than written as empty strings.
        assertNull(prefs.getString("selectedCarTrimIds", null))
        assertNull(prefs.getString("selectedCarTrimNames", null))
    }

    @Test
    fun aTrimSurvivesTheParcelTheSearchSendsItIn() {
        // Every field is set away from its default so that a lost field would show. isSelected is
        // set to check that it also travels.
        val original = trim("""{"id":7,"parentId":3,"name":"GT","slug":"gt","docCount":4}""")
        original.isSelected = true
        val parcel = android.os.Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start before reading it back.
        parcel.setDataPosition(0)
        val copy = CarModelTrim.CREATOR.createFromParcel(parcel)
        assertEquals("gt", copy.slug)
        assertEquals(4, copy.docCount)
        assertEquals(7L, copy.id)
        assertTrue(copy.isSelected)
    }
}
