package com.tm.rentedex.carProduct.brand

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.SelectBrandModelActivity
import com.tm.rentedex.utils.Utils
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import java.util.Date

/**
 * Pick brand/model, older version: SelectBrandModelActivity shows the brands it cached, a brand
 * opens its models, and applying stores the picked brand and models for the search that opened it.
 * (The server path is empty by the owner's rule, so the list comes from the cache.)
 * Staged in src/test/pending until androidx.databinding.DataBinderMapperImpl is in the build: the brand and model
 * rows are data-binding rows. Moves to src/test/java/com/tm/rentedex/carProduct/brand/ then.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OlderBrandModelPickerTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun cacheBrands() {
        Utils.saveJSONArrayToFile(
            app, "cars.json",
            JSONArray("""[{"brand":"Audi","imgUrl":"","id":5,"models":[{"name":"A4","id":11},{"name":"A6","id":12}]}]"""),
        )
        // A fresh download time keeps the picker on its cache.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("brandLastUpdatedLocal", Date().toString()).commit()
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun aBrandOpensItsModelsAndApplyingStoresThePickedModel() {
        cacheBrands()
        val activity = Robolectric.buildActivity(
            SelectBrandModelActivity::class.java,
            Intent(app, SelectBrandModelActivity::class.java).putExtra("fromClass", "CarSearch"),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val brands = activity.findViewById<RecyclerView>(R.id.brands).laidOut()
        assertEquals(1, brands.adapter!!.itemCount)

        // Tap the brand row.
        brands.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val models = activity.findViewById<RecyclerView>(R.id.models)
        assertNotNull(models)
        // The "all models" row comes first, then A4 and A6.
        assertEquals(3, models.laidOut().adapter!!.itemCount)

        // Tap A4 (row 1, after "all models").
        models.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_select))

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("5:{11.},", prefs.getString("selectedBrandIdCarSearch", null))
        assertEquals("Audi(1),", prefs.getString("selectedBrandCarSearch", null))
        assertEquals("11,", prefs.getString("selectedModelIdsCarSearch", null))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
